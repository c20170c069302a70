package br.com.welvitor.agent.sos.presentation;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the view model class of a lazy class key, so the map key survives class renaming.
 */
@IdentifierNameString
public final class SosViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static SosViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.welvitor.agent.sos.presentation.SosViewModel";
}
