/*
 * Serves EnableAppInfoViewModel's key-set flag as a Factory of Boolean, delegating to
 * KeyModule.provide, which returns true. All create calls return the single instance held in
 * InstanceHolder, which is built when that holder class is first loaded.
 */
package br.com.welvitor.presentation.ui.enable;

import dagger.internal.Factory;

public final class EnableAppInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static EnableAppInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return EnableAppInfoViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final EnableAppInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new EnableAppInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
