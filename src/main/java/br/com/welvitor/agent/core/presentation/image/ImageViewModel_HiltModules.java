/*
 * Registers ImageViewModel with Hilt's view-model maps through two modules keyed by the
 * ImageViewModel class. KeyModule puts a true entry into the key-set map, and BindsModule puts the
 * ImageViewModel binding into the map of ViewModel instances. The outer class only groups the two
 * modules and cannot be instantiated.
 */
package br.com.welvitor.agent.core.presentation.image;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@SuppressWarnings("CheckReturnValue")
public final class ImageViewModel_HiltModules {
  private ImageViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The value true is only a marker, because the key-set map cares about which class keys are
     * present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ImageViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @Module
  @SuppressWarnings("unused")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract with no body, so the injected ImageViewModel itself is what the map returns under
     * its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ImageViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ImageViewModel vm);
  }
}
