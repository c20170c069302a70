/*
 * Supplies LoginApi to the dependency graph. get() and the static provideLoginApi both pass a
 * Retrofit to ViewModelAndServiceModule.provideLoginApi, and create() only wraps the provider.
 */
package br.com.welvitor.common.di;

import br.com.welvitor.lib.login.core.network.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Turns a Retrofit instance into the lib's LoginApi. Retrofit is fetched from its provider on every
 * get(), not at construction.
 */
public final class ViewModelAndServiceModule_ProvideLoginApiFactory implements Factory<LoginApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ViewModelAndServiceModule_ProvideLoginApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LoginApi get() {
    return provideLoginApi(retrofitProvider.get());
  }

  public static ViewModelAndServiceModule_ProvideLoginApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ViewModelAndServiceModule_ProvideLoginApiFactory(retrofitProvider);
  }

  public static LoginApi provideLoginApi(Retrofit retrofit) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // rather than injecting null.
    return Preconditions.checkNotNullFromProvides(ViewModelAndServiceModule.INSTANCE.provideLoginApi(retrofit));
  }
}
