package br.com.welvitor.presentation.ui.user;

import br.com.welvitor.agent.core.common.glide.GlideUrlBuilder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserFragment_MembersInjector implements MembersInjector<UserFragment> {
  private final Provider<GlideUrlBuilder> glideUrlBuilderProvider;

  public UserFragment_MembersInjector(Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    this.glideUrlBuilderProvider = glideUrlBuilderProvider;
  }

  public static MembersInjector<UserFragment> create(
      Provider<GlideUrlBuilder> glideUrlBuilderProvider) {
    return new UserFragment_MembersInjector(glideUrlBuilderProvider);
  }

  /**
   * Reads the provider on each call; GlideUrlBuilder is unscoped, so each fragment gets its own.
   */
  @Override
  public void injectMembers(UserFragment instance) {
    injectGlideUrlBuilder(instance, glideUrlBuilderProvider.get());
  }

  /**
   * Assigns the field directly, so UserFragment.glideUrlBuilder must stay non-private.
   */
  public static void injectGlideUrlBuilder(UserFragment instance, GlideUrlBuilder glideUrlBuilder) {
    instance.glideUrlBuilder = glideUrlBuilder;
  }
}
