/*
 * Supplies a DeviceHashRepository, built by SingletonModule.INSTANCE.provideDeviceHashRepository
 * from a Context taken from the provider on each get call.
 */
package br.com.welvitor.agent.core.common.di;

import android.content.Context;

import br.com.welvitor.agent.core.data.repository.device.DeviceHashRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SingletonModule_ProvideDeviceHashRepositoryFactory implements Factory<DeviceHashRepository> {
  private final Provider<Context> contextProvider;

  public SingletonModule_ProvideDeviceHashRepositoryFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DeviceHashRepository get() {
    return provideDeviceHashRepository(contextProvider.get());
  }

  public static SingletonModule_ProvideDeviceHashRepositoryFactory create(
      Provider<Context> contextProvider) {
    return new SingletonModule_ProvideDeviceHashRepositoryFactory(contextProvider);
  }

  public static DeviceHashRepository provideDeviceHashRepository(Context context) {
    // checkNotNullFromProvides rejects a null repository, so the interceptor factory that consumes
    // it never sees null.
    return Preconditions.checkNotNullFromProvides(SingletonModule.INSTANCE.provideDeviceHashRepository(context));
  }
}
