/*
 * Exposes TwoFactorViewModel_HiltModules.KeyModule.provide() to Dagger as a Factory<Boolean>, and
 * get() boxes the true it returns.
 */
package br.com.welvitor.presentation.ui.login.twoFactor;

import dagger.internal.Factory;

public final class TwoFactorViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static TwoFactorViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // A single instance serves all callers and is created when InstanceHolder is first loaded.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return TwoFactorViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final TwoFactorViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new TwoFactorViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
