/*
 * Builds EnableAppInfoViewModel instances for Dagger. The factory keeps only a provider, and get
 * asks that provider for an EnableAppInfoRepository and passes it to newInstance. create wraps a
 * provider in a new factory, and newInstance builds a view model from a repository the caller
 * already has.
 */
package br.com.welvitor.presentation.ui.enable;

import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EnableAppInfoViewModel_Factory implements Factory<EnableAppInfoViewModel> {
  private final Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider;

  public EnableAppInfoViewModel_Factory(
      Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider) {
    this.enableAppInfoRepositoryProvider = enableAppInfoRepositoryProvider;
  }

  @Override
  public EnableAppInfoViewModel get() {
    // A new repository lookup happens on every get, so whether calls share one repository depends
    // only on the provider.
    return newInstance(enableAppInfoRepositoryProvider.get());
  }

  public static EnableAppInfoViewModel_Factory create(
      Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider) {
    return new EnableAppInfoViewModel_Factory(enableAppInfoRepositoryProvider);
  }

  public static EnableAppInfoViewModel newInstance(
      EnableAppInfoRepository enableAppInfoRepository) {
    return new EnableAppInfoViewModel(enableAppInfoRepository);
  }
}
