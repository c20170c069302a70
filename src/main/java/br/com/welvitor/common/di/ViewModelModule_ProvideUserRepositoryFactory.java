/*
 * Supplies UserRepository by passing a UserApi to ViewModelModule.provideUserRepository. create()
 * wraps the provider for the graph, and the static method serves callers that already hold an API.
 */
package br.com.welvitor.common.di;

import br.com.welvitor.data.api.user.UserApi;
import br.com.welvitor.data.repository.user.UserRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Wraps the SOURCE_RELEASE UserApi into a UserRepository through the module. The API is fetched
 * only when get() runs.
 */
public final class ViewModelModule_ProvideUserRepositoryFactory implements Factory<UserRepository> {
  private final Provider<UserApi> userApiProvider;

  public ViewModelModule_ProvideUserRepositoryFactory(Provider<UserApi> userApiProvider) {
    this.userApiProvider = userApiProvider;
  }

  @Override
  public UserRepository get() {
    // This factory keeps no instance, so each call asks the module for a repository again.
    return provideUserRepository(userApiProvider.get());
  }

  public static ViewModelModule_ProvideUserRepositoryFactory create(
      Provider<UserApi> userApiProvider) {
    return new ViewModelModule_ProvideUserRepositoryFactory(userApiProvider);
  }

  public static UserRepository provideUserRepository(UserApi userApi) {
    // A null from the module method makes checkNotNullFromProvides throw NullPointerException
    // rather than injecting null.
    return Preconditions.checkNotNullFromProvides(ViewModelModule.INSTANCE.provideUserRepository(userApi));
  }
}
