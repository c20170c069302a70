/*
 * Builds ImageViewModel instances from two providers, one for a GlideUrlBuilder and one for a
 * Context. create wraps the providers, get asks each one for a value and passes both to
 * newInstance, and newInstance is the plain constructor call for callers that already hold both
 * dependencies.
 */
package br.com.welvitor.agent.core.presentation.image;

import android.content.Context;

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class ImageViewModel_Factory implements Factory<ImageViewModel> {
  private final Provider<GlideUrlBuilder> glideUrlBuilderProvider;

  private final Provider<Context> contextProvider;

  public ImageViewModel_Factory(Provider<GlideUrlBuilder> glideUrlBuilderProvider,
      Provider<Context> contextProvider) {
    this.glideUrlBuilderProvider = glideUrlBuilderProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ImageViewModel get() {
    // Calls both providers on every get, so each call builds a new ImageViewModel. Whether the
    // dependencies are shared depends on the providers passed in.
    return newInstance(glideUrlBuilderProvider.get(), contextProvider.get());
  }

  public static ImageViewModel_Factory create(Provider<GlideUrlBuilder> glideUrlBuilderProvider,
      Provider<Context> contextProvider) {
    return new ImageViewModel_Factory(glideUrlBuilderProvider, contextProvider);
  }

  // Argument order follows the ImageViewModel constructor: the URL builder first, then the
  // context.
  public static ImageViewModel newInstance(GlideUrlBuilder glideUrlBuilder, Context context) {
    return new ImageViewModel(glideUrlBuilder, context);
  }
}
