/*
 * Turns a Retrofit instance into the ChatKeeperApi service for Dagger. Retrofit is resolved from
 * its provider on each get(), and creation of the service is delegated to
 * ViewModelModule.INSTANCE.
 */
package br.com.welvitor.agent.chat.common.di;

import br.com.welvitor.agent.chat.data.api.ChatKeeperApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ViewModelModule_ProvideChatKeeperApiFactory implements Factory<ChatKeeperApi> {
  private final Provider<Retrofit> retrofitProvider;

  public ViewModelModule_ProvideChatKeeperApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ChatKeeperApi get() {
    return provideChatKeeperApi(retrofitProvider.get());
  }

  public static ViewModelModule_ProvideChatKeeperApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new ViewModelModule_ProvideChatKeeperApiFactory(retrofitProvider);
  }

  public static ChatKeeperApi provideChatKeeperApi(Retrofit retrofit) {
    // A null result is rejected with NullPointerException, so the API object handed on is never
    // null.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideChatKeeperApi(retrofit));
  }
}
