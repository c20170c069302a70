/*
 * Supplies the chat authentication interceptor to Dagger by delegating to
 * SingletonModule.INSTANCE. It has no dependencies of its own, so one shared factory instance
 * serves every request.
 */
package br.com.welvitor.agent.chat.common.di;

import br.com.welvitor.agent.chat.network.authentication.ChatAuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SingletonModule_ProvideChatAuthenticationInterceptorFactory implements Factory<ChatAuthenticationInterceptor> {
  @Override
  public ChatAuthenticationInterceptor get() {
    return provideChatAuthenticationInterceptor();
  }

  public static SingletonModule_ProvideChatAuthenticationInterceptorFactory create() {
    // Returns the single factory kept in InstanceHolder instead of allocating a new one. The JVM
    // initializes the holder class once, on first access, without explicit locking.
    return InstanceHolder.INSTANCE;
  }

  public static ChatAuthenticationInterceptor provideChatAuthenticationInterceptor() {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // callers never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideChatAuthenticationInterceptor());
  }

  private static final class InstanceHolder {
    private static final SingletonModule_ProvideChatAuthenticationInterceptorFactory INSTANCE = new SingletonModule_ProvideChatAuthenticationInterceptorFactory();
  }
}
