/*
 * Supplies the LoginRepository binding by calling ViewModelModule.INSTANCE.provideLoginRepository
 * with a LoginApi. Both types come from the br.com.welvitor.lib.login.core.network package, and
 * the LoginApi is read from loginApiProvider on each get().
 */
package br.com.welvitor.common.di;

import br.com.welvitor.lib.login.core.network.LoginApi;
import br.com.welvitor.lib.login.core.network.LoginRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideLoginRepositoryFactory implements Factory<LoginRepository> {
  private final Provider<LoginApi> loginApiProvider;

  public ViewModelModule_ProvideLoginRepositoryFactory(Provider<LoginApi> loginApiProvider) {
    this.loginApiProvider = loginApiProvider;
  }

  @Override
  public LoginRepository get() {
    return provideLoginRepository(loginApiProvider.get());
  }

  public static ViewModelModule_ProvideLoginRepositoryFactory create(
      Provider<LoginApi> loginApiProvider) {
    return new ViewModelModule_ProvideLoginRepositoryFactory(loginApiProvider);
  }

  /**
   * It can be called directly with a LoginApi, and the module's return value passes through
   * checkNotNullFromProvides, which throws if it is null.
   */
  public static LoginRepository provideLoginRepository(LoginApi loginApi) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideLoginRepository(loginApi));
  }
}
