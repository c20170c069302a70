package br.com.welvitor.agent.chat.presentation.ui;

import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/**
 * Names the view model class of a lazy class key, so the map key survives class renaming.
 */
@IdentifierNameString
public final class ChatViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static ChatViewModel keepFieldType;

  public static String lazyClassKeyName = "br.com.welvitor.agent.chat.presentation.ui.ChatViewModel";
}
