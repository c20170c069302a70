/*
 * Turns a Retrofit instance into the AppVersionApi binding by handing it to
 * ViewModelAndServiceModule.INSTANCE.provideAppVersionApi. get() fetches the Retrofit from its
 * provider each time it is called.
 */
package br.com.welvitor.common.di;

import br.com.welvitor.data.api.AppVersionApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ViewModelAndServiceModule_ProvideAppVersionApiFactory implements Factory<AppVersionApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ViewModelAndServiceModule_ProvideAppVersionApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppVersionApi get() {
    return provideAppVersionApi(retrofitProvider.get());
  }

  public static ViewModelAndServiceModule_ProvideAppVersionApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ViewModelAndServiceModule_ProvideAppVersionApiFactory(retrofitProvider);
  }

  /**
   * This static entry point can be used without a factory instance, and it throws if the module
   * returns null.
   */
  public static AppVersionApi provideAppVersionApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ViewModelAndServiceModule.INSTANCE.provideAppVersionApi(retrofit));
  }
}
