/*
 * Supplies SosApi instances for injection. Each get pulls a Retrofit from the held provider and
 * passes it to the module's provideSosApi. The static provideSosApi lets callers skip the
 * provider, and on both paths checkNotNullFromProvides rejects a null result.
 */
package br.com.welvitor.agent.sos.common.di;

import br.com.welvitor.agent.sos.data.api.SosApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ViewModelAndServiceModule_ProvideSosApiFactory implements Factory<SosApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ViewModelAndServiceModule_ProvideSosApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SosApi get() {
    // Asks the provider for a Retrofit on every call, so whether instances are shared depends on
    // that provider.
    return provideSosApi(retrofitProvider.get());
  }

  public static ViewModelAndServiceModule_ProvideSosApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ViewModelAndServiceModule_ProvideSosApiFactory(retrofitProvider);
  }

  public static SosApi provideSosApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(ViewModelAndServiceModule.INSTANCE.provideSosApi(retrofit));
  }
}
