/*
 * Supplies ChatApi to the dependency graph by passing an OkHttpClient to
 * ViewModelModule.provideChatApi. The graph either keeps the factory made by create() or calls the
 * static provideChatApi with a client it already holds.
 */
package br.com.welvitor.agent.chat.common.di;

import br.com.welvitor.agent.chat.data.api.ChatApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * The provider supplies the chat client qualified with ChatOkHttpClient. Each get() builds a new
 * API; nothing is cached here.
 */
public final class ViewModelModule_ProvideChatApiFactory implements Factory<ChatApi> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  public ViewModelModule_ProvideChatApiFactory(Provider<OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public ChatApi get() {
    // The client is read from the provider on each call, so that provider's scope decides whether
    // calls share one client.
    return provideChatApi(okHttpClientProvider.get());
  }

  public static ViewModelModule_ProvideChatApiFactory create(
      Provider<OkHttpClient> okHttpClientProvider) {
    return new ViewModelModule_ProvideChatApiFactory(okHttpClientProvider);
  }

  public static ChatApi provideChatApi(OkHttpClient okHttpClient) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // instead of injecting null.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideChatApi(okHttpClient));
  }
}
