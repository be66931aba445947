/*
 * Fills GameMapPresenter's four injected fields from Dagger providers. injectMembers asks each
 * provider for a value once per call and writes it straight into the package-private field, in the
 * order gameModel, analytics, resourceManager, errorHandler. Each static inject method makes a
 * single assignment, so a component can set one field without building this object. Because the
 * fields are written directly, they must stay non-private and this class must stay in the
 * presenter's package.
 */
package ru.welnonix.game_kingo;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.core.GameModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class GameMapPresenter_MembersInjector implements MembersInjector<GameMapPresenter> {
  /**
   * Providers are stored instead of values, so each injectMembers call gets its values from the
   * providers at that moment.
   */
  private final Provider<GameModel> gameModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  public GameMapPresenter_MembersInjector(Provider<GameModel> gameModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.gameModelProvider = gameModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  public static MembersInjector<GameMapPresenter> create(Provider<GameModel> gameModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new GameMapPresenter_MembersInjector(gameModelProvider, analyticsProvider, resourceManagerProvider, errorHandlerProvider);
  }

  @Override
  public void injectMembers(GameMapPresenter instance) {
    injectGameModel(instance, gameModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  /**
   * Overwrites any earlier value and does no null check.
   */
  public static void injectGameModel(GameMapPresenter instance, GameModel gameModel) {
    instance.gameModel = gameModel;
  }

  public static void injectAnalytics(GameMapPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectResourceManager(GameMapPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(GameMapPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
