/*
 * Fills the `glideUrlBuilder` field of a SosCard. `injectMembers` pulls a value from the held
 * provider and hands it to the static `injectGlideUrlBuilder`, which assigns the field directly.
 */
package br.com.welvitor.agent.sos.presentation;

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SosCard_MembersInjector implements MembersInjector<SosCard> {
  private final Provider<GlideUrlBuilder> glideUrlBuilderProvider;

  public SosCard_MembersInjector(Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    this.glideUrlBuilderProvider = glideUrlBuilderProvider;
  }

  public static MembersInjector<SosCard> create(Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    return new SosCard_MembersInjector(glideUrlBuilderProvider);
  }

  @Override
  public void injectMembers(SosCard instance) {
    // The provider is asked on every injection, so whether cards share one builder depends on that
    // provider.
    injectGlideUrlBuilder(instance, glideUrlBuilderProvider.get());
  }

  public static void injectGlideUrlBuilder(SosCard instance, GlideUrlBuilder glideUrlBuilder) {
    instance.glideUrlBuilder = glideUrlBuilder;
  }
}
