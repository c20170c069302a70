package br.com.welvitor.presentation.ui.login.twoFactor;

/**
 * The component implements this so TwoFactorActivity can receive its injected fields.
 */
public interface TwoFactorActivity_GeneratedInjector {
  void injectTwoFactorActivity(TwoFactorActivity twoFactorActivity);
}
