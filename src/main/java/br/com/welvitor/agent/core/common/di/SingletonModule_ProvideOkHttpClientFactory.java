/*
 * Supplies the OkHttpClient by handing the AuthenticationInterceptor from its provider to
 * SingletonModule.INSTANCE.provideOkHttpClient. The client in turn feeds the Retrofit factory, so
 * the chain runs from interceptor to client to Retrofit.
 */
package br.com.welvitor.agent.core.common.di;

import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SingletonModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<AuthenticationInterceptor> authenticationInterceptorProvider;

  public SingletonModule_ProvideOkHttpClientFactory(
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    this.authenticationInterceptorProvider = authenticationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Resolving the interceptor provider here may in turn build the application and the
    // device-hash repository that the interceptor factory needs.
    return provideOkHttpClient(authenticationInterceptorProvider.get());
  }

  public static SingletonModule_ProvideOkHttpClientFactory create(
      Provider<AuthenticationInterceptor> authenticationInterceptorProvider) {
    return new SingletonModule_ProvideOkHttpClientFactory(authenticationInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      AuthenticationInterceptor authenticationInterceptor) {
    // A null client from the module fails here with a NullPointerException instead of reaching the
    // Retrofit factory.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideOkHttpClient(authenticationInterceptor));
  }
}
