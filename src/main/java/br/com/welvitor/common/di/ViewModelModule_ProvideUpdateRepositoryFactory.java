/*
 * Creates an UpdateRepository by reading a Context and an AppVersionApi from their providers and
 * passing both to ViewModelModule.INSTANCE.provideUpdateRepository. The constructor and create()
 * only keep the two providers, so neither is resolved until get() is called.
 */
package br.com.welvitor.common.di;

import android.content.Context;

import br.com.welvitor.data.api.AppVersionApi;
import br.com.welvitor.data.repository.UpdateRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideUpdateRepositoryFactory implements Factory<UpdateRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<AppVersionApi> appVersionApiProvider;

  public ViewModelModule_ProvideUpdateRepositoryFactory(Provider<Context> contextProvider,
      Provider<AppVersionApi> appVersionApiProvider) {
    this.contextProvider = contextProvider;
    this.appVersionApiProvider = appVersionApiProvider;
  }

  @Override
  public UpdateRepository get() {
    // The Context is resolved before the AppVersionApi because Java evaluates arguments left to
    // right, and a new pair is fetched on every call.
    return provideUpdateRepository(contextProvider.get(), appVersionApiProvider.get());
  }

  public static ViewModelModule_ProvideUpdateRepositoryFactory create(
      Provider<Context> contextProvider, Provider<AppVersionApi> appVersionApiProvider) {
    return new ViewModelModule_ProvideUpdateRepositoryFactory(contextProvider, appVersionApiProvider);
  }

  public static UpdateRepository provideUpdateRepository(Context context,
      AppVersionApi appVersionApi) {
    // A null result from the module throws here.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideUpdateRepository(context, appVersionApi));
  }
}
