/*
 * Fills the resourceManager, userModel and errorHandler fields of a QrCodeAuthPresenter. Providers
 * passed to the constructor or create are only stored. injectMembers takes one value from each and
 * assigns it through the matching static inject method. The static methods can also set a field
 * directly from a value the caller holds.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class QrCodeAuthPresenter_MembersInjector implements MembersInjector<QrCodeAuthPresenter> {
  private final Provider<ResourceManager> resourceManagerProvider;

  /**
   * Supplies the presenter's userModel field, which is typed UserRepository despite its name, so
   * it receives whatever the UserRepository provider returns.
   */
  private final Provider<UserRepository> userModelProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public QrCodeAuthPresenter_MembersInjector(Provider<ResourceManager> resourceManagerProvider,
      Provider<UserRepository> userModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.resourceManagerProvider = resourceManagerProvider;
    this.userModelProvider = userModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<QrCodeAuthPresenter> create(
      Provider<ResourceManager> resourceManagerProvider,
      Provider<UserRepository> userModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new QrCodeAuthPresenter_MembersInjector(resourceManagerProvider, userModelProvider, errorHandlerProvider);
  }

  public static void injectErrorHandler(QrCodeAuthPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectResourceManager(QrCodeAuthPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectUserModel(QrCodeAuthPresenter instance, UserRepository userModel) {
    instance.userModel = userModel;
  }

  /**
   * Fields are set in this order: resource manager, user, error handler. Each provider is queried
   * once per injectMembers call.
   */
  @Override
  public void injectMembers(QrCodeAuthPresenter instance) {
    injectResourceManager(instance, resourceManagerProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }
}
