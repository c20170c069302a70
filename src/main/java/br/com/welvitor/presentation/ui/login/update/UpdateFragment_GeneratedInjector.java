package br.com.welvitor.presentation.ui.login.update;

/**
 * The component implements this so UpdateFragment can receive its injected fields.
 */
public interface UpdateFragment_GeneratedInjector {
  void injectUpdateFragment(UpdateFragment updateFragment);
}
