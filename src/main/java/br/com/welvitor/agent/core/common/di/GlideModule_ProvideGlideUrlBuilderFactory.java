/*
 * Supplies a GlideUrlBuilder to Dagger. It resolves an authentication interceptor and an app-info
 * repository from their providers and hands both to GlideModule.INSTANCE.provideGlideUrlBuilder.
 * get does that lookup on every call, create wraps the providers, and the static
 * provideGlideUrlBuilder can be called directly with ready values.
 */
package br.com.welvitor.agent.core.common.di;

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder;
import br.com.welvitor.agent.core.data.network.authentication.AuthenticationInterceptor;
import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class GlideModule_ProvideGlideUrlBuilderFactory implements Factory<GlideUrlBuilder> {
  private final Provider<AuthenticationInterceptor> interceptorProvider;

  private final Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider;

  public GlideModule_ProvideGlideUrlBuilderFactory(
      Provider<AuthenticationInterceptor> interceptorProvider,
      Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider) {
    this.interceptorProvider = interceptorProvider;
    this.enableAppInfoRepositoryProvider = enableAppInfoRepositoryProvider;
  }

  @Override
  public GlideUrlBuilder get() {
    // Providers are read in parameter order, interceptor first, so any work their get calls
    // trigger happens in that order.
    return provideGlideUrlBuilder(interceptorProvider.get(), enableAppInfoRepositoryProvider.get());
  }

  public static GlideModule_ProvideGlideUrlBuilderFactory create(
      Provider<AuthenticationInterceptor> interceptorProvider,
      Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider) {
    return new GlideModule_ProvideGlideUrlBuilderFactory(interceptorProvider, enableAppInfoRepositoryProvider);
  }

  public static GlideUrlBuilder provideGlideUrlBuilder(AuthenticationInterceptor interceptor,
      EnableAppInfoRepository enableAppInfoRepository) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // callers never receive a null builder.
    return Preconditions.checkNotNullFromProvides(GlideModule.INSTANCE.provideGlideUrlBuilder(interceptor, enableAppInfoRepository));
  }
}
