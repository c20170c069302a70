package br.com.welvitor.agent.core.presentation.image;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the view model class of a lazy class key, so the map key survives class renaming.
 */
@IdentifierNameString
public final class ImageViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ImageViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.welvitor.agent.core.presentation.image.ImageViewModel";
}
