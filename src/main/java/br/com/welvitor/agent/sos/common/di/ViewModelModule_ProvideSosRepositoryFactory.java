/*
 * Supplies SosRepository instances for injection. Each get pulls a SosApi from the held provider
 * and hands it to the module's provideSosRepository. checkNotNullFromProvides makes a null
 * repository fail at once rather than later at its first use.
 */
package br.com.welvitor.agent.sos.common.di;

import br.com.welvitor.agent.sos.data.api.SosApi;
import br.com.welvitor.agent.sos.data.repository.SosRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideSosRepositoryFactory implements Factory<SosRepository> {
  private final Provider<SosApi> sosApiProvider;

  public ViewModelModule_ProvideSosRepositoryFactory(Provider<SosApi> sosApiProvider) {
    this.sosApiProvider = sosApiProvider;
  }

  @Override
  public SosRepository get() {
    // A new provider lookup happens per call; this factory caches nothing itself.
    return provideSosRepository(sosApiProvider.get());
  }

  public static ViewModelModule_ProvideSosRepositoryFactory create(Provider<SosApi> sosApiProvider) {
    return new ViewModelModule_ProvideSosRepositoryFactory(sosApiProvider);
  }

  public static SosRepository provideSosRepository(SosApi sosApi) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideSosRepository(sosApi));
  }
}
