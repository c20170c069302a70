/*
 * Fills AgentApplication's worker-factory and interceptor fields from two providers; create builds
 * the injector, and injectMembers pulls one value from each provider and writes it through the
 * static setters.
 */
package br.com.welvitor;

import androidx.hilt.work.HiltWorkerFactory;

import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AgentApplication_MembersInjector implements MembersInjector<AgentApplication> {
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<AuthenticationInterceptor> interceptorProvider;

  public AgentApplication_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AuthenticationInterceptor> interceptorProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.interceptorProvider = interceptorProvider;
  }

  public static MembersInjector<AgentApplication> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<AuthenticationInterceptor> interceptorProvider) {
    return new AgentApplication_MembersInjector(workerFactoryProvider, interceptorProvider);
  }

  /**
   * Sets the worker factory first, then the interceptor; each call asks its provider again, so a
   * new value is used whenever the provider is unscoped.
   */
  @Override
  public void injectMembers(AgentApplication instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectInterceptor(instance, interceptorProvider.get());
  }

  /**
   * Writes the field directly, so AgentApplication's workerFactory and interceptor fields must be
   * visible to this package, not private.
   */
  public static void injectWorkerFactory(AgentApplication instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  public static void injectInterceptor(AgentApplication instance,
      AuthenticationInterceptor interceptor) {
    instance.interceptor = interceptor;
  }
}
