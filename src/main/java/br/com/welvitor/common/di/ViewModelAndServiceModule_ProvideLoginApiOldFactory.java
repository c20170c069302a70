/*
 * Supplies the AuthApi binding from a Retrofit provider. get() fetches the Retrofit and passes it
 * through provideLoginApiOld to ViewModelAndServiceModule.INSTANCE, and the non-null result is
 * returned.
 */
package br.com.welvitor.common.di;

import br.com.welvitor.data.api.login.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ViewModelAndServiceModule_ProvideLoginApiOldFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ViewModelAndServiceModule_ProvideLoginApiOldFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return provideLoginApiOld(retrofitProvider.get());
  }

  public static ViewModelAndServiceModule_ProvideLoginApiOldFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ViewModelAndServiceModule_ProvideLoginApiOldFactory(retrofitProvider);
  }

  /**
   * It is named provideLoginApiOld although it returns AuthApi, matching the module method it
   * calls, and a null from that method throws here.
   */
  public static AuthApi provideLoginApiOld(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ViewModelAndServiceModule.INSTANCE.provideLoginApiOld(retrofit));
  }
}
