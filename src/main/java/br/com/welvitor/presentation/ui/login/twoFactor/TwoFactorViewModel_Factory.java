/*
 * Builds TwoFactorViewModel instances for Dagger from a LoginRepository provider. create() wraps
 * the provider, and get() resolves it and passes the repository to newInstance(), which calls the
 * constructor.
 */
package br.com.welvitor.presentation.ui.login.twoFactor;

import br.com.welvitor.lib.login.core.network.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TwoFactorViewModel_Factory implements Factory<TwoFactorViewModel> {
  private final Provider<LoginRepository> loginRepositoryProvider;

  public TwoFactorViewModel_Factory(Provider<LoginRepository> loginRepositoryProvider) {
    this.loginRepositoryProvider = loginRepositoryProvider;
  }

  /**
   * Reads the provider on every call, so each get() builds a new TwoFactorViewModel.
   */
  @Override
  public TwoFactorViewModel get() {
    return newInstance(loginRepositoryProvider.get());
  }

  public static TwoFactorViewModel_Factory create(
      Provider<LoginRepository> loginRepositoryProvider) {
    return new TwoFactorViewModel_Factory(loginRepositoryProvider);
  }

  /**
   * Needs no factory instance. It takes the repository directly and calls the constructor, so it
   * makes a new view model on every call.
   */
  public static TwoFactorViewModel newInstance(LoginRepository loginRepository) {
    return new TwoFactorViewModel(loginRepository);
  }
}
