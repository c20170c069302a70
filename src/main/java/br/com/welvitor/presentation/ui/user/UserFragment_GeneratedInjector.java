package br.com.welvitor.presentation.ui.user;

/**
 * The component implements this so UserFragment can receive its injected fields.
 */
public interface UserFragment_GeneratedInjector {
  void injectUserFragment(UserFragment userFragment);
}
