/*
 * Fills the five injected fields of a CategoryItemsPresenter from Dagger providers. The providers
 * are kept from construction and read only when injectMembers runs, one get call each, in the
 * order main menu model, analytics, resources, error handler, menu manager. Each static setter
 * assigns one field and can be used without the injector.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.models.contract.MainMenuModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class CategoryItemsPresenter_MembersInjector
    implements MembersInjector<CategoryItemsPresenter> {
  /**
   * Kept as a provider rather than a value, so each injection asks it again.
   */
  private final Provider<MainMenuModel> mainMenuModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  public CategoryItemsPresenter_MembersInjector(Provider<MainMenuModel> mainMenuModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    this.mainMenuModelProvider = mainMenuModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
  }

  /**
   * Builds the same injector as the constructor, with arguments in the same order.
   */
  public static MembersInjector<CategoryItemsPresenter> create(
      Provider<MainMenuModel> mainMenuModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    return new CategoryItemsPresenter_MembersInjector(mainMenuModelProvider, analyticsProvider, resourceManagerProvider, errorHandlerProvider, newMenuManagerProvider);
  }

  /**
   * No field depends on another here, so the order of the five calls does not change the result;
   * each value is written as the provider returns it.
   */
  @Override
  public void injectMembers(CategoryItemsPresenter instance) {
    injectMainMenuModel(instance, mainMenuModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
  }

  /**
   * Assigns directly to the presenter's package-visible field; callers that bypass injectMembers
   * must set every field they need themselves.
   */
  public static void injectMainMenuModel(CategoryItemsPresenter instance,
      MainMenuModel mainMenuModel) {
    instance.mainMenuModel = mainMenuModel;
  }

  public static void injectAnalytics(CategoryItemsPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectResourceManager(CategoryItemsPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * The error handler set here is the one the presenter attaches and detaches with its view.
   */
  public static void injectErrorHandler(CategoryItemsPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNewMenuManager(CategoryItemsPresenter instance,
      NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }
}
