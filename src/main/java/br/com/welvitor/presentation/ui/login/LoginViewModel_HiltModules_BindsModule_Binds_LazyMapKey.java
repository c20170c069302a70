package br.com.welvitor.presentation.ui.login;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the view model class of a lazy class key, so the map key survives class renaming.
 */
@IdentifierNameString
public final class LoginViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  @KeepFieldType
  static LoginViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.welvitor.presentation.ui.login.LoginViewModel";
}
