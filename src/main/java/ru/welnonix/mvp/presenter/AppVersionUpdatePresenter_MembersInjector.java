/*
 * Fills the userRepository field of an AppVersionUpdatePresenter that already exists. The stored
 * provider is asked on each injectMembers call, and its value is assigned through
 * injectUserRepository, which can also be called alone.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;

public final class AppVersionUpdatePresenter_MembersInjector implements MembersInjector<AppVersionUpdatePresenter> {
  private final Provider<UserRepository> userRepositoryProvider;

  public AppVersionUpdatePresenter_MembersInjector(
      Provider<UserRepository> userRepositoryProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<AppVersionUpdatePresenter> create(
      Provider<UserRepository> userRepositoryProvider) {
    return new AppVersionUpdatePresenter_MembersInjector(userRepositoryProvider);
  }

  @Override
  public void injectMembers(AppVersionUpdatePresenter instance) {
    injectUserRepository(instance, userRepositoryProvider.get());
  }

  public static void injectUserRepository(AppVersionUpdatePresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }
}
