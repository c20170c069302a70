/*
 * Assembles a ChatRepository for Dagger from three dependencies: the chat API, the ChatKeeperApi
 * and the file cache repository. get() resolves each one from its provider and passes them to the
 * static provideChatRepository. That method delegates to ViewModelModule.INSTANCE and rejects a
 * null result with NullPointerException.
 */
package br.com.welvitor.agent.chat.common.di;

import br.com.welvitor.agent.chat.data.api.ChatApi;
import br.com.welvitor.agent.chat.data.api.ChatKeeperApi;
import br.com.welvitor.agent.chat.data.repository.ChatFileCacheRepository;
import br.com.welvitor.agent.chat.data.repository.ChatRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ViewModelModule_ProvideChatRepositoryFactory implements Factory<ChatRepository> {
  private final Provider<ChatApi> chatApiProvider;

  private final Provider<ChatKeeperApi> chatKeeperApiProvider;

  private final Provider<ChatFileCacheRepository> chatFileCacheRepositoryProvider;

  /**
   * Only stores the providers. Nothing is resolved until get() runs, so building this factory
   * creates none of the three dependencies.
   */
  public ViewModelModule_ProvideChatRepositoryFactory(Provider<ChatApi> chatApiProvider,
      Provider<ChatKeeperApi> chatKeeperApiProvider,
      Provider<ChatFileCacheRepository> chatFileCacheRepositoryProvider) {
    this.chatApiProvider = chatApiProvider;
    this.chatKeeperApiProvider = chatKeeperApiProvider;
    this.chatFileCacheRepositoryProvider = chatFileCacheRepositoryProvider;
  }

  @Override
  public ChatRepository get() {
    // All three providers are invoked on every call, in the order of provideChatRepository's
    // parameters, with the chat API first.
    return provideChatRepository(chatApiProvider.get(), chatKeeperApiProvider.get(), chatFileCacheRepositoryProvider.get());
  }

  public static ViewModelModule_ProvideChatRepositoryFactory create(
      Provider<ChatApi> chatApiProvider, Provider<ChatKeeperApi> chatKeeperApiProvider,
      Provider<ChatFileCacheRepository> chatFileCacheRepositoryProvider) {
    return new ViewModelModule_ProvideChatRepositoryFactory(chatApiProvider, chatKeeperApiProvider, chatFileCacheRepositoryProvider);
  }

  /**
   * Can be called directly with objects that are already built, bypassing the providers, and keeps
   * the same null check as get().
   */
  public static ChatRepository provideChatRepository(ChatApi chatApi, ChatKeeperApi chatKeeperApi,
      ChatFileCacheRepository chatFileCacheRepository) {
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideChatRepository(chatApi, chatKeeperApi, chatFileCacheRepository));
  }
}
