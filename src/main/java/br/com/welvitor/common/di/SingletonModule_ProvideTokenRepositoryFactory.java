/*
 * Produces the TokenRepository binding: get() resolves a Context from contextProvider and forwards
 * it through the static provideTokenRepository to SingletonModule.INSTANCE.
 */
package br.com.welvitor.common.di;

import android.content.Context;

import br.com.welvitor.data.repository.token.TokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideTokenRepositoryFactory implements Factory<TokenRepository> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideTokenRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TokenRepository get() {
    return provideTokenRepository(contextProvider.get());
  }

  public static SingletonModule_ProvideTokenRepositoryFactory create(
      Provider<Context> contextProvider) {
    // create() only calls the constructor, so the given provider is stored as is and not queried
    // until get() runs.
    return new SingletonModule_ProvideTokenRepositoryFactory(contextProvider);
  }

  public static TokenRepository provideTokenRepository(Context context) {
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideTokenRepository(context));
  }
}
