/*
 * Builds an AuthRepository from an AuthApi and a TokenRepository by passing both to
 * ViewModelModule.INSTANCE.provideAutoAuthRepository. get() resolves each provider on every call,
 * while the constructor and create() only store them, so neither dependency is obtained until a
 * repository is requested.
 */
package br.com.welvitor.common.di;

import br.com.welvitor.data.api.login.AuthApi;
import br.com.welvitor.data.repository.login.AuthRepository;
import br.com.welvitor.data.repository.token.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideAutoAuthRepositoryFactory implements Factory<AuthRepository> {
  private final Provider<AuthApi> authApiProvider;

  private final Provider<TokenRepository> tokenRepositoryProvider;

  public ViewModelModule_ProvideAutoAuthRepositoryFactory(Provider<AuthApi> authApiProvider,
      Provider<TokenRepository> tokenRepositoryProvider) {
    this.authApiProvider = authApiProvider;
    this.tokenRepositoryProvider = tokenRepositoryProvider;
  }

  @Override
  public AuthRepository get() {
    // Java evaluates arguments left to right, so authApiProvider is resolved before
    // tokenRepositoryProvider, and their own construction runs in that order.
    return provideAutoAuthRepository(authApiProvider.get(), tokenRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideAutoAuthRepositoryFactory create(
      Provider<AuthApi> authApiProvider, Provider<TokenRepository> tokenRepositoryProvider) {
    return new ViewModelModule_ProvideAutoAuthRepositoryFactory(authApiProvider, tokenRepositoryProvider);
  }

  public static AuthRepository provideAutoAuthRepository(AuthApi authApi,
      TokenRepository tokenRepository) {
    // A null module result throws here rather than reaching callers.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideAutoAuthRepository(authApi, tokenRepository));
  }
}
