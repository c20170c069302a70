/*
 * Supplies the AuthenticationInterceptor. get resolves the BaseApplication and the
 * DeviceHashRepository from their providers and passes them to
 * SingletonModule.INSTANCE.provideAuthenticationInterceptor. Among the factories here, this
 * interceptor feeds both the OkHttp client factory and the Glide URL builder factory, so it sits
 * beneath both of those paths.
 */
package br.com.welvitor.agent.core.common.di;

import br.com.welvitor.agent.core.BaseApplication;
import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor;
import br.com.welvitor.agent.core.data.repository.device.DeviceHashRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideAuthenticationInterceptorFactory implements Factory<AuthenticationInterceptor> {
  private final Provider<BaseApplication> applicationProvider;

  private final Provider<DeviceHashRepository> deviceHashRepositoryProvider;

  public SingletonModule_ProvideAuthenticationInterceptorFactory(
      Provider<BaseApplication> applicationProvider,
      Provider<DeviceHashRepository> deviceHashRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.deviceHashRepositoryProvider = deviceHashRepositoryProvider;
  }

  @Override
  public AuthenticationInterceptor get() {
    // The module method runs again on every get call. Any sharing of one interceptor comes from
    // how the component wraps this factory.
    return provideAuthenticationInterceptor(applicationProvider.get(), deviceHashRepositoryProvider.get());
  }

  public static SingletonModule_ProvideAuthenticationInterceptorFactory create(
      Provider<BaseApplication> applicationProvider,
      Provider<DeviceHashRepository> deviceHashRepositoryProvider) {
    return new SingletonModule_ProvideAuthenticationInterceptorFactory(applicationProvider, deviceHashRepositoryProvider);
  }

  public static AuthenticationInterceptor provideAuthenticationInterceptor(
      BaseApplication application, DeviceHashRepository deviceHashRepository) {
    // A null interceptor from the module is turned into a NullPointerException at this point.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideAuthenticationInterceptor(application, deviceHashRepository));
  }
}
