/*
 * Supplies an EnableAppInfoRepository from a Context through
 * SingletonModule.INSTANCE.provideEnableAppInfoRepository. Both the Retrofit factory and the Glide
 * URL builder factory take this repository as an input.
 */
package br.com.welvitor.agent.core.common.di;

import android.content.Context;

import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideEnableAppInfoRepositoryFactory implements Factory<EnableAppInfoRepository> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideEnableAppInfoRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public EnableAppInfoRepository get() {
    return provideEnableAppInfoRepository(contextProvider.get());
  }

  public static SingletonModule_ProvideEnableAppInfoRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new SingletonModule_ProvideEnableAppInfoRepositoryFactory(contextProvider);
  }

  public static EnableAppInfoRepository provideEnableAppInfoRepository(Context context) {
    // Throws a NullPointerException if the module returns null rather than passing the null on.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideEnableAppInfoRepository(context));
  }
}
