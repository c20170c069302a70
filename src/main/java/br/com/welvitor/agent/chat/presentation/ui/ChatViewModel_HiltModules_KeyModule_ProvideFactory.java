/*
 * Supplies the Boolean from ChatViewModel_HiltModules.KeyModule.provide(), and create() returns
 * one shared instance that holds no state.
 */
package br.com.welvitor.agent.chat.presentation.ui;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ChatViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChatViewModel_HiltModules_KeyModule_ProvideFactory create() {
    // InstanceHolder is initialised on the first create() call, so the single instance is built
    // lazily without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChatViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final ChatViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChatViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
