/*
 * Supplies UserApi by passing a Retrofit to ViewModelAndServiceModule.provideUserApi. create()
 * wraps the provider for the graph, and the static method serves callers that already hold a
 * Retrofit.
 */
package br.com.welvitor.common.di;

import br.com.welvitor.data.api.user.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Supplies the UserApi bound under the SOURCE_RELEASE name. The qualifier lives on the module
 * method; this factory only calls it.
 */
public final class ViewModelAndServiceModule_ProvideUserApiFactory implements Factory<UserApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ViewModelAndServiceModule_ProvideUserApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public UserApi get() {
    return provideUserApi(retrofitProvider.get());
  }

  public static ViewModelAndServiceModule_ProvideUserApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ViewModelAndServiceModule_ProvideUserApiFactory(retrofitProvider);
  }

  public static UserApi provideUserApi(Retrofit retrofit) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // rather than injecting null.
    return Preconditions.checkNotNullFromProvides(ViewModelAndServiceModule.INSTANCE.provideUserApi(retrofit));
  }
}
