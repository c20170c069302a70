/*
 * Builds CacheBackupViewModel instances for Dagger from a stored CacheBackupRepository provider.
 * Each get fetches a repository and passes it to newInstance, which calls the view model's
 * constructor. create builds the factory from a provider, and newInstance lets callers skip the
 * provider when they already hold a repository.
 */
package br.com.welvitor.presentation.ui.login;

import br.com.welvitor.data.repository.CacheBackupRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CacheBackupViewModel_Factory implements Factory<CacheBackupViewModel> {
  private final Provider<CacheBackupRepository> cacheBackupRepositoryProvider;

  public CacheBackupViewModel_Factory(
      Provider<CacheBackupRepository> cacheBackupRepositoryProvider) {
    this.cacheBackupRepositoryProvider = cacheBackupRepositoryProvider;
  }

  @Override
  public CacheBackupViewModel get() {
    // No view model is cached here, so each call returns a separate CacheBackupViewModel.
    return newInstance(cacheBackupRepositoryProvider.get());
  }

  public static CacheBackupViewModel_Factory create(
      Provider<CacheBackupRepository> cacheBackupRepositoryProvider) {
    return new CacheBackupViewModel_Factory(cacheBackupRepositoryProvider);
  }

  public static CacheBackupViewModel newInstance(CacheBackupRepository cacheBackupRepository) {
    return new CacheBackupViewModel(cacheBackupRepository);
  }
}
