/*
 * Supplies an OkHttpClient to Dagger that is built around the chat authentication interceptor.
 * get() resolves the interceptor first, then hands it through the static provideOkHttpClient to
 * SingletonModule.INSTANCE.
 */
package br.com.welvitor.agent.chat.common.di;

import br.com.welvitor.agent.chat.network.authentication.ChatAuthenticationInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class SingletonModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Kept as a Provider rather than an instance, so the interceptor is resolved at each get() call
   * and not when the factory is constructed.
   */
  private final Provider<ChatAuthenticationInterceptor> chatAuthenticationInterceptorProvider;

  public SingletonModule_ProvideOkHttpClientFactory(
      Provider<ChatAuthenticationInterceptor> chatAuthenticationInterceptorProvider) {
    this.chatAuthenticationInterceptorProvider = chatAuthenticationInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    return provideOkHttpClient(chatAuthenticationInterceptorProvider.get());
  }

  public static SingletonModule_ProvideOkHttpClientFactory create(
      Provider<ChatAuthenticationInterceptor> chatAuthenticationInterceptorProvider) {
    return new SingletonModule_ProvideOkHttpClientFactory(chatAuthenticationInterceptorProvider);
  }

  public static OkHttpClient provideOkHttpClient(
      ChatAuthenticationInterceptor chatAuthenticationInterceptor) {
    // checkNotNullFromProvides turns a null client from the module into a NullPointerException, so
    // a null client never reaches the injection site.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideOkHttpClient(chatAuthenticationInterceptor));
  }
}
