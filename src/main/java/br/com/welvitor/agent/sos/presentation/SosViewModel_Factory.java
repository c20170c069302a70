/*
 * Creates SosViewModel instances for injection. `get` draws a SosRepository from the held provider
 * and passes it to `newInstance`, which calls the constructor.
 */
package br.com.welvitor.agent.sos.presentation;

import br.com.welvitor.agent.sos.data.repository.SosRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SosViewModel_Factory implements Factory<SosViewModel> {
  private final Provider<SosRepository> sosRepositoryProvider;

  public SosViewModel_Factory(Provider<SosRepository> sosRepositoryProvider) {
    this.sosRepositoryProvider = sosRepositoryProvider;
  }

  @Override
  public SosViewModel get() {
    // A repository is requested and a new view model built on every call to `get`.
    return newInstance(sosRepositoryProvider.get());
  }

  public static SosViewModel_Factory create(Provider<SosRepository> sosRepositoryProvider) {
    return new SosViewModel_Factory(sosRepositoryProvider);
  }

  public static SosViewModel newInstance(SosRepository sosRepository) {
    return new SosViewModel(sosRepository);
  }
}
