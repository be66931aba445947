/*
 * Fills the user model and resource manager fields of a CropAvatarPresenter. The two providers are
 * held from construction and each asked for a value once per injectMembers call, user model first;
 * the static setters assign one field each and work on their own.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;

public final class CropAvatarPresenter_MembersInjector
    implements MembersInjector<CropAvatarPresenter> {
  private final Provider<UserModel> userModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  public CropAvatarPresenter_MembersInjector(Provider<UserModel> userModelProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    this.userModelProvider = userModelProvider;
    this.resourceManagerProvider = resourceManagerProvider;
  }

  public static MembersInjector<CropAvatarPresenter> create(
      Provider<UserModel> userModelProvider,
      Provider<ResourceManager> resourceManagerProvider) {
    return new CropAvatarPresenter_MembersInjector(userModelProvider, resourceManagerProvider);
  }

  /**
   * Calling this twice on one presenter replaces both fields with values from new get calls.
   */
  @Override
  public void injectMembers(CropAvatarPresenter instance) {
    injectUserModel(instance, userModelProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
  }

  public static void injectUserModel(CropAvatarPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectResourceManager(CropAvatarPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }
}
