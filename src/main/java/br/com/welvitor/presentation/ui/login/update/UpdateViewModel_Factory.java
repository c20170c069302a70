/*
 * Dagger factory for UpdateViewModel: create or the constructor stores three providers, get
 * resolves them, and newInstance calls the view model's constructor. No instance is cached, so
 * each get returns a new UpdateViewModel.
 */
package br.com.welvitor.presentation.ui.login.update;

import android.content.Context;

import br.com.welvitor.agent.core.data.repository.enable.EnableAppInfoRepository;
import br.com.welvitor.data.repository.UpdateRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UpdateViewModel_Factory implements Factory<UpdateViewModel> {
  /**
   * The provider fields are only read in get(), so building the factory resolves no dependencies.
   */
  private final Provider<Context> contextProvider;

  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider;

  public UpdateViewModel_Factory(Provider<Context> contextProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.enableAppInfoRepositoryProvider = enableAppInfoRepositoryProvider;
  }

  /**
   * All three providers are read on every get(), in argument order.
   */
  @Override
  public UpdateViewModel get() {
    return newInstance(contextProvider.get(), updateRepositoryProvider.get(), enableAppInfoRepositoryProvider.get());
  }

  public static UpdateViewModel_Factory create(Provider<Context> contextProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<EnableAppInfoRepository> enableAppInfoRepositoryProvider) {
    // Same as calling the constructor; nothing is shared between factories created this way.
    return new UpdateViewModel_Factory(contextProvider, updateRepositoryProvider, enableAppInfoRepositoryProvider);
  }

  /**
   * The argument order mirrors UpdateViewModel's constructor.
   */
  public static UpdateViewModel newInstance(Context context, UpdateRepository updateRepository,
      EnableAppInfoRepository enableAppInfoRepository) {
    // Usable without providers, for example by code that already holds the context and both
    // repositories.
    return new UpdateViewModel(context, updateRepository, enableAppInfoRepository);
  }
}
