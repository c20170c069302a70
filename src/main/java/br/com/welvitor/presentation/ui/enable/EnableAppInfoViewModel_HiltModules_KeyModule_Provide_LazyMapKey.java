package br.com.welvitor.presentation.ui.enable;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the view model class of a lazy class key, so the map key survives class renaming.
 */
@IdentifierNameString
public final class EnableAppInfoViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static EnableAppInfoViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.welvitor.presentation.ui.enable.EnableAppInfoViewModel";
}
