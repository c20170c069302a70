/*
 * Registers ChatViewModel with Hilt's view-model maps. KeyModule adds its class to the key set,
 * and BindsModule maps the same lazy class key to the ChatViewModel instance, typed as ViewModel.
 */
package br.com.welvitor.agent.chat.presentation.ui;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChatViewModel_HiltModules {
  /**
   * The private constructor blocks instantiation, so the class only holds the nested modules.
   */
  private ChatViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChatViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ChatViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ChatViewModel vm);
  }
}
