/*
 * Declares the one method through which a LoginFragment receives its injected dependencies.
 */
package br.com.welvitor.presentation.ui.login;

public interface LoginFragment_GeneratedInjector {
  void injectLoginFragment(LoginFragment loginFragment);
}
