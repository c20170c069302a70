/*
 * Supplies the BaseApplication by passing the application Context from its provider to
 * SingletonModule.INSTANCE.provideApplication and rejecting a null result.
 */
package br.com.welvitor.agent.core.common.di;

import android.content.Context;

import br.com.welvitor.agent.core.BaseApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideApplicationFactory implements Factory<BaseApplication> {
  private final Provider<Context> applicationContextProvider;

  public SingletonModule_ProvideApplicationFactory(Provider<Context> applicationContextProvider) {
    this.applicationContextProvider = applicationContextProvider;
  }

  @Override
  public BaseApplication get() {
    return provideApplication(applicationContextProvider.get());
  }

  public static SingletonModule_ProvideApplicationFactory create(
      Provider<Context> applicationContextProvider) {
    return new SingletonModule_ProvideApplicationFactory(applicationContextProvider);
  }

  public static BaseApplication provideApplication(Context applicationContext) {
    // A null result from the module raises a NullPointerException here rather than reaching
    // dependents such as the authentication interceptor factory.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideApplication(applicationContext));
  }
}
