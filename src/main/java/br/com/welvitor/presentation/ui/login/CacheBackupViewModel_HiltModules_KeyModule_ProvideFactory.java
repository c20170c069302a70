/*
 * Supplies CacheBackupViewModel's key-set flag as a Dagger Factory of Boolean; get and provide
 * both end in KeyModule.provide, which returns true. create returns one shared instance that
 * InstanceHolder builds when it is first loaded.
 */
package br.com.welvitor.presentation.ui.login;

import dagger.internal.Factory;

public final class CacheBackupViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static CacheBackupViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CacheBackupViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CacheBackupViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CacheBackupViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
