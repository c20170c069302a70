/*
 * Builds LoginViewModel instances for Dagger from four providers: a login repository, an auth
 * repository, a Firebase token repository and an authentication interceptor. get pulls one value
 * from each provider and passes all four to newInstance, which calls the view model's constructor.
 * create builds the factory from the providers, and newInstance builds a view model from values
 * the caller already has.
 */
package br.com.welvitor.presentation.ui.login;

import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor;
import br.com.welvitor.data.repository.login.AuthRepository;
import br.com.welvitor.data.repository.token.FirebaseTokenRepository;
import br.com.welvitor.lib.login.core.network.LoginRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  /**
   * The constructor sets all four provider fields once, and get reads them on every call; the
   * factory caches none of the values they return.
   */
  private final Provider<LoginRepository> repositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider;

  private final Provider<AuthenticationInterceptor> interceptorProvider;

  public LoginViewModel_Factory(Provider<LoginRepository> repositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider,
      Provider<AuthenticationInterceptor> interceptorProvider) {
    this.repositoryProvider = repositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.firebaseTokenRepositoryProvider = firebaseTokenRepositoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public LoginViewModel get() {
    // Each get asks the four providers in turn, in constructor parameter order, and then builds a
    // new LoginViewModel. Java evaluates all four arguments before the call, so a provider that
    // throws stops the build before any view model is created.
    return newInstance(repositoryProvider.get(), authRepositoryProvider.get(), firebaseTokenRepositoryProvider.get(), interceptorProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<LoginRepository> repositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<FirebaseTokenRepository> firebaseTokenRepositoryProvider,
      Provider<AuthenticationInterceptor> interceptorProvider) {
    return new LoginViewModel_Factory(repositoryProvider, authRepositoryProvider, firebaseTokenRepositoryProvider, interceptorProvider);
  }

  /**
   * The arguments must follow LoginViewModel's constructor order: login repository, auth
   * repository, Firebase token repository, then interceptor. Passing them in a different order
   * would not compile, because each parameter has a distinct type.
   */
  public static LoginViewModel newInstance(LoginRepository repository,
      AuthRepository authRepository, FirebaseTokenRepository firebaseTokenRepository,
      AuthenticationInterceptor interceptor) {
    return new LoginViewModel(repository, authRepository, firebaseTokenRepository, interceptor);
  }
}
