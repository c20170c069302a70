/*
 * Sets the `glideUrlBuilder` field of an AddressBottomSheetFragment. The provider passed at
 * construction is only consulted when `injectMembers` runs, and its result is stored through the
 * static `injectGlideUrlBuilder`.
 */
package br.com.welvitor.agent.sos.presentation.citizen;

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddressBottomSheetFragment_MembersInjector implements MembersInjector<AddressBottomSheetFragment> {
  private final Provider<GlideUrlBuilder> glideUrlBuilderProvider;

  public AddressBottomSheetFragment_MembersInjector(
      Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    this.glideUrlBuilderProvider = glideUrlBuilderProvider;
  }

  public static MembersInjector<AddressBottomSheetFragment> create(
      Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    return new AddressBottomSheetFragment_MembersInjector(glideUrlBuilderProvider);
  }

  @Override
  public void injectMembers(AddressBottomSheetFragment instance) {
    // A new provider lookup happens per fragment injected, so repeated injection of the same
    // fragment replaces the field.
    injectGlideUrlBuilder(instance, glideUrlBuilderProvider.get());
  }

  public static void injectGlideUrlBuilder(AddressBottomSheetFragment instance,
      GlideUrlBuilder glideUrlBuilder) {
    instance.glideUrlBuilder = glideUrlBuilder;
  }
}
