/*
 * Injects the interceptor field of an AgentFirebaseMessagingService. injectMembers reads an
 * AuthenticationInterceptor from the stored provider and passes it to the static
 * injectInterceptor, which assigns it straight onto the instance.
 */
package br.com.welvitor.firebase;

import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentFirebaseMessagingService_MembersInjector implements MembersInjector<AgentFirebaseMessagingService> {
  private final Provider<AuthenticationInterceptor> interceptorProvider;

  public AgentFirebaseMessagingService_MembersInjector(
      Provider<AuthenticationInterceptor> interceptorProvider) {
    this.interceptorProvider = interceptorProvider;
  }

  public static MembersInjector<AgentFirebaseMessagingService> create(
      Provider<AuthenticationInterceptor> interceptorProvider) {
    return new AgentFirebaseMessagingService_MembersInjector(interceptorProvider);
  }

  @Override
  public void injectMembers(AgentFirebaseMessagingService instance) {
    injectInterceptor(instance, interceptorProvider.get());
  }

  public static void injectInterceptor(AgentFirebaseMessagingService instance,
      AuthenticationInterceptor interceptor) {
    // This writes the field directly, so interceptor has to be accessible from this package and
    // cannot be private, and it replaces any value the field already held.
    instance.interceptor = interceptor;
  }
}
