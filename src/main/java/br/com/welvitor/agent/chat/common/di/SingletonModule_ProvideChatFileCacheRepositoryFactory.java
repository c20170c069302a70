/*
 * Builds the chat file cache repository for Dagger from a Context. get() pulls the Context from
 * its provider at call time and passes it to the static provide method, which delegates to
 * SingletonModule.INSTANCE and rejects a null result.
 */
package br.com.welvitor.agent.chat.common.di;

import android.content.Context;

import br.com.welvitor.agent.chat.data.repository.ChatFileCacheRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideChatFileCacheRepositoryFactory implements Factory<ChatFileCacheRepository> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideChatFileCacheRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ChatFileCacheRepository get() {
    // The factory keeps no instance, so the Context is resolved and the module is asked again on
    // every call.
    return provideChatFileCacheRepository(contextProvider.get());
  }

  public static SingletonModule_ProvideChatFileCacheRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new SingletonModule_ProvideChatFileCacheRepositoryFactory(contextProvider);
  }

  public static ChatFileCacheRepository provideChatFileCacheRepository(Context context) {
    // A null repository from the module becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideChatFileCacheRepository(context));
  }
}
