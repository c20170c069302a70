/*
 * Builds ChatViewModel instances for Dagger from three providers. get pulls an authentication
 * interceptor, a chat repository and a file-cache repository and passes them, in that order, to
 * newInstance, which calls the constructor. The static create wraps the providers, and newInstance
 * builds a view model from values already in hand.
 */
package br.com.welvitor.agent.chat.presentation.ui;

import br.com.welvitor.agent.chat.data.repository.ChatFileCacheRepository;
import br.com.welvitor.agent.chat.data.repository.ChatRepository;
import br.com.welvitor.agent.chat.network.authentication.ChatAuthenticationInterceptor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatViewModel_Factory implements Factory<ChatViewModel> {
  private final Provider<ChatAuthenticationInterceptor> interceptorProvider;

  private final Provider<ChatRepository> repositoryProvider;

  private final Provider<ChatFileCacheRepository> chatFileCacheRepositoryProvider;

  public ChatViewModel_Factory(Provider<ChatAuthenticationInterceptor> interceptorProvider,
      Provider<ChatRepository> repositoryProvider,
      Provider<ChatFileCacheRepository> chatFileCacheRepositoryProvider) {
    this.interceptorProvider = interceptorProvider;
    this.repositoryProvider = repositoryProvider;
    this.chatFileCacheRepositoryProvider = chatFileCacheRepositoryProvider;
  }

  @Override
  public ChatViewModel get() {
    // Every call asks each provider again, so whether view models share dependencies depends on
    // how those providers are scoped.
    return newInstance(interceptorProvider.get(), repositoryProvider.get(), chatFileCacheRepositoryProvider.get());
  }

  public static ChatViewModel_Factory create(
      Provider<ChatAuthenticationInterceptor> interceptorProvider,
      Provider<ChatRepository> repositoryProvider,
      Provider<ChatFileCacheRepository> chatFileCacheRepositoryProvider) {
    return new ChatViewModel_Factory(interceptorProvider, repositoryProvider, chatFileCacheRepositoryProvider);
  }

  /**
   * Argument order must match the ChatViewModel constructor: interceptor, then repository, then
   * file-cache repository.
   */
  public static ChatViewModel newInstance(ChatAuthenticationInterceptor interceptor,
      ChatRepository repository, ChatFileCacheRepository chatFileCacheRepository) {
    return new ChatViewModel(interceptor, repository, chatFileCacheRepository);
  }
}
