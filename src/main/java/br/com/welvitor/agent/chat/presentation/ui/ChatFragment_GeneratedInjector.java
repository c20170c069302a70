/*
 * Declares the single hook through which a Dagger component fills the injected fields of a
 * ChatFragment.
 */
package br.com.welvitor.agent.chat.presentation.ui;

public interface ChatFragment_GeneratedInjector {
  void injectChatFragment(ChatFragment chatFragment);
}
