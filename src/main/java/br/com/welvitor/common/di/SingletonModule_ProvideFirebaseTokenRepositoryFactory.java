/*
 * Builds a FirebaseTokenRepository for Dagger by reading a Context from its provider and passing
 * it to SingletonModule.INSTANCE.provideFirebaseTokenRepository.
 */
package br.com.welvitor.common.di;

import android.content.Context;

import br.com.welvitor.data.repository.token.FirebaseTokenRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideFirebaseTokenRepositoryFactory implements Factory<FirebaseTokenRepository> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideFirebaseTokenRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseTokenRepository get() {
    // Nothing is cached here. Each get() reads the Context provider again and asks the module for
    // a fresh result, so whether one instance is reused is decided outside this class.
    return provideFirebaseTokenRepository(contextProvider.get());
  }

  public static SingletonModule_ProvideFirebaseTokenRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new SingletonModule_ProvideFirebaseTokenRepositoryFactory(contextProvider);
  }

  public static FirebaseTokenRepository provideFirebaseTokenRepository(Context context) {
    // A null result from the module throws at this point.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideFirebaseTokenRepository(context));
  }
}
