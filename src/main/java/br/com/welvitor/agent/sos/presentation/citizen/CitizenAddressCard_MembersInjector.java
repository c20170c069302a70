/*
 * Gives a CitizenAddressCard its `glideUrlBuilder`. `injectMembers` fetches a builder from the
 * provider at call time and delegates the field write to the static `injectGlideUrlBuilder`.
 */
package br.com.welvitor.agent.sos.presentation.citizen;

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitizenAddressCard_MembersInjector implements MembersInjector<CitizenAddressCard> {
  private final Provider<GlideUrlBuilder> glideUrlBuilderProvider;

  public CitizenAddressCard_MembersInjector(Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    this.glideUrlBuilderProvider = glideUrlBuilderProvider;
  }

  public static MembersInjector<CitizenAddressCard> create(
      Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    return new CitizenAddressCard_MembersInjector(glideUrlBuilderProvider);
  }

  @Override
  public void injectMembers(CitizenAddressCard instance) {
    // Nothing is cached here, so each card injected triggers its own provider call.
    injectGlideUrlBuilder(instance, glideUrlBuilderProvider.get());
  }

  public static void injectGlideUrlBuilder(CitizenAddressCard instance,
      GlideUrlBuilder glideUrlBuilder) {
    instance.glideUrlBuilder = glideUrlBuilder;
  }
}
