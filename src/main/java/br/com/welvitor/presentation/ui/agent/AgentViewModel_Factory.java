/*
 * Builds AgentViewModel instances for Dagger. Each get call pulls a UserRepository from the stored
 * provider and passes it to newInstance, so every call yields a new view model. The static create
 * and newInstance methods let callers build the factory or the view model directly.
 */
package br.com.welvitor.presentation.ui.agent;

import br.com.welvitor.data.repository.user.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AgentViewModel_Factory implements Factory<AgentViewModel> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AgentViewModel_Factory(Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AgentViewModel get() {
    return newInstance(userRepositoryProvider.get());
  }

  public static AgentViewModel_Factory create(Provider<UserRepository> userRepositoryProvider) {
    return new AgentViewModel_Factory(userRepositoryProvider);
  }

  public static AgentViewModel newInstance(UserRepository userRepository) {
    return new AgentViewModel(userRepository);
  }
}
