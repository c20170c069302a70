/*
 * Supplies a CacheBackupRepository to Dagger. Each call to get() pulls a Context from the stored
 * provider and hands it to the static provideCacheBackupRepository, which delegates to
 * SingletonModule.INSTANCE.
 */
package br.com.welvitor.common.di;

import android.content.Context;

import br.com.welvitor.data.repository.CacheBackupRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideCacheBackupRepositoryFactory implements Factory<CacheBackupRepository> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideCacheBackupRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public CacheBackupRepository get() {
    return provideCacheBackupRepository(contextProvider.get());
  }

  public static SingletonModule_ProvideCacheBackupRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new SingletonModule_ProvideCacheBackupRepositoryFactory(contextProvider);
  }

  public static CacheBackupRepository provideCacheBackupRepository(Context context) {
    // checkNotNullFromProvides throws instead of returning null, so a null from the module method
    // fails here rather than later where the repository is injected.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideCacheBackupRepository(context));
  }
}
