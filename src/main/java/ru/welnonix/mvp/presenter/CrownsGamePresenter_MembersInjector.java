/*
 * Fills the interactor, resource manager and error handler fields of a CrownsGamePresenter from
 * Dagger providers. The providers are stored at construction and read only inside injectMembers,
 * one get call each in that order, and each value goes through a static setter that writes one
 * field. The setters can also be called directly to set a single field.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.model.model_impl.CrownsGameInteractor;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class CrownsGamePresenter_MembersInjector
    implements MembersInjector<CrownsGamePresenter> {
  private final Provider<CrownsGameInteractor> interactorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public CrownsGamePresenter_MembersInjector(Provider<CrownsGameInteractor> interactorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.interactorProvider = interactorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Returns a new injector on each call, built exactly as the constructor would.
   */
  public static MembersInjector<CrownsGamePresenter> create(
      Provider<CrownsGameInteractor> interactorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new CrownsGamePresenter_MembersInjector(interactorProvider, resourceManagerProvider, errorHandlerProvider);
  }

  /**
   * Nothing is cached between calls, so each presenter receives whatever its providers hand out at
   * that moment.
   */
  @Override
  public void injectMembers(CrownsGamePresenter instance) {
    injectInteractor(instance, interactorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectInteractor(CrownsGamePresenter instance,
      CrownsGameInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectResourceManager(CrownsGamePresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(CrownsGamePresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
