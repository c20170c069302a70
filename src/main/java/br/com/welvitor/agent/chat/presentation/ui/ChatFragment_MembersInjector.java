/*
 * Fills a ChatFragment's glideUrlBuilder field from a Provider. Each injectMembers call asks the
 * provider for an instance and hands it to the static setter, which writes the field directly.
 */
package br.com.welvitor.agent.chat.presentation.ui;

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<GlideUrlBuilder> glideUrlBuilderProvider;

  public ChatFragment_MembersInjector(Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    this.glideUrlBuilderProvider = glideUrlBuilderProvider;
  }

  public static MembersInjector<ChatFragment> create(
      Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    return new ChatFragment_MembersInjector(glideUrlBuilderProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    injectGlideUrlBuilder(instance, glideUrlBuilderProvider.get());
  }

  /**
   * Assigns the field directly, so glideUrlBuilder must be visible to this package. It can also be
   * called on its own with an instance that is already built.
   */
  public static void injectGlideUrlBuilder(ChatFragment instance,
      GlideUrlBuilder glideUrlBuilder) {
    instance.glideUrlBuilder = glideUrlBuilder;
  }
}
