/*
 * Declares the one method through which a LoginActivity receives its injected dependencies.
 */
package br.com.welvitor.presentation.ui.login;

public interface LoginActivity_GeneratedInjector {
  void injectLoginActivity(LoginActivity loginActivity);
}
