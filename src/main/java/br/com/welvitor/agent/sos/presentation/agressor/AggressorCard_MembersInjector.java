/*
 * Fills the `glideUrlBuilder` field of an AggressorCard. `injectMembers` asks the held provider
 * for a builder on each call and passes it to `injectGlideUrlBuilder`, which writes the field
 * directly.
 */
package br.com.welvitor.agent.sos.presentation.agressor;

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AggressorCard_MembersInjector implements MembersInjector<AggressorCard> {
  private final Provider<GlideUrlBuilder> glideUrlBuilderProvider;

  public AggressorCard_MembersInjector(Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    this.glideUrlBuilderProvider = glideUrlBuilderProvider;
  }

  public static MembersInjector<AggressorCard> create(
      Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    return new AggressorCard_MembersInjector(glideUrlBuilderProvider);
  }

  @Override
  public void injectMembers(AggressorCard instance) {
    // Because `injectGlideUrlBuilder` is public and static, a builder already in hand can also be
    // set without going through a provider.
    injectGlideUrlBuilder(instance, glideUrlBuilderProvider.get());
  }

  public static void injectGlideUrlBuilder(AggressorCard instance,
      GlideUrlBuilder glideUrlBuilder) {
    instance.glideUrlBuilder = glideUrlBuilder;
  }
}
