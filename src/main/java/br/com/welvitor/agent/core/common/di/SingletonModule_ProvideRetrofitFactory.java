/*
 * Supplies the Retrofit instance. On each get call it passes an EnableAppInfoRepository and an
 * OkHttpClient to SingletonModule.INSTANCE.provideRetrofit and rejects a null result. It ends the
 * chain traced through the other factories, where the client it receives was built around the
 * authentication interceptor.
 */
package br.com.welvitor.agent.core.common.di;

import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class SingletonModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final Provider<EnableAppInfoRepository> baseUrlRepositoryProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  public SingletonModule_ProvideRetrofitFactory(
      Provider<EnableAppInfoRepository> baseUrlRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.baseUrlRepositoryProvider = baseUrlRepositoryProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    // The repository provider is read before the client provider, matching the argument order of
    // provideRetrofit.
    return provideRetrofit(baseUrlRepositoryProvider.get(), okHttpClientProvider.get());
  }

  public static SingletonModule_ProvideRetrofitFactory create(
      Provider<EnableAppInfoRepository> baseUrlRepositoryProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    return new SingletonModule_ProvideRetrofitFactory(baseUrlRepositoryProvider, okHttpClientProvider);
  }

  public static Retrofit provideRetrofit(EnableAppInfoRepository baseUrlRepository,
      OkHttpClient okHttpClient) {
    // A null Retrofit from the module becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideRetrofit(baseUrlRepository, okHttpClient));
  }
}
