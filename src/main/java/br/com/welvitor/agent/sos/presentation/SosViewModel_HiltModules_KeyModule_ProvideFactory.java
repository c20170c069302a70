/*
 * Exposes KeyModule's constant true key-set entry as an injection factory. `get` and `provide`
 * both defer to `KeyModule.provide`, and `create` returns one shared instance held in a nested
 * class.
 */
package br.com.welvitor.agent.sos.presentation;

import dagger.internal.Factory;

public final class SosViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SosViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SosViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class keeps the instance out of memory until `create` first touches it.
   */
  private static final class InstanceHolder {
    private static final SosViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SosViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
