package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

/**
 * Writes alriNoModel, resourceManager and errorHandler straight into AlriNoPresenter's
 * package-visible fields. Renaming them or making them private breaks this class.
 */
public final class AlriNoPresenter_MembersInjector implements MembersInjector<AlriNoPresenter> {
  private final Provider<IAlriNoModel> alriNoModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public AlriNoPresenter_MembersInjector(Provider<IAlriNoModel> alriNoModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.alriNoModelProvider = alriNoModelProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<AlriNoPresenter> create(
      Provider<IAlriNoModel> alriNoModelProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new AlriNoPresenter_MembersInjector(
        alriNoModelProvider, resourceManagerProvider, errorHandlerProvider);
  }

  /**
   * AlriNoPresenter's constructor subscribes to alriNoModel right after injection, so that
   * field must be set by then. If a provider throws, the fields after it stay null.
   */
  @Override
  public void injectMembers(AlriNoPresenter instance) {
    injectAlriNoModel(instance, alriNoModelProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectAlriNoModel(AlriNoPresenter instance, IAlriNoModel alriNoModel) {
    instance.alriNoModel = alriNoModel;
  }

  public static void injectResourceManager(AlriNoPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(AlriNoPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
