/*
 * Fills the injected fields of a LoginActivity after the activity exists. injectMembers fetches an
 * AuthenticationInterceptor from the stored provider and hands it to injectInterceptor, which
 * assigns the interceptor field. create wraps a provider in a new injector, and other injectors
 * can call the static method directly.
 */
package br.com.welvitor.presentation.ui.login;

import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<AuthenticationInterceptor> interceptorProvider;

  public LoginActivity_MembersInjector(
      Provider<AuthenticationInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<AuthenticationInterceptor> interceptorProvider) {
    return new LoginActivity_MembersInjector(interceptorProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    injectInterceptor(instance, interceptorProvider.get());
  }

  /**
   * This method writes the field directly, so LoginActivity's interceptor field has to stay
   * visible within this package. Making it private would break this assignment.
   */
  public static void injectInterceptor(LoginActivity instance,
      AuthenticationInterceptor interceptor) {
    instance.interceptor = interceptor;
  }
}
