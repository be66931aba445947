/*
 * Fills seven fields of UpsaleAddPresenter with values pulled from matching providers:
 * dishDetailModel, mainMenuRepository, basketInteractor, resourceManager, errorHandler, analytics
 * and prefsRepository. create and the constructor only store the providers. injectMembers fetches
 * each value and hands it to a static inject method that writes one package-visible field, so
 * renaming any of those fields or making one private breaks this class.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.MainMenuRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.DishDetailModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Each provider field pairs with one target field and one static inject method.
 */
public final class UpsaleAddPresenter_MembersInjector implements MembersInjector<UpsaleAddPresenter> {
  private final Provider<DishDetailModel> dishDetailModelProvider;

  private final Provider<MainMenuRepository> mainMenuRepositoryProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  /**
   * The argument order here must match create and the caller's order. All seven parameters share
   * the Provider type shape but differ in type argument, so swapped types fail to compile, while
   * swapped same-typed values cannot occur.
   */
  public UpsaleAddPresenter_MembersInjector(Provider<DishDetailModel> dishDetailModelProvider,
      Provider<MainMenuRepository> mainMenuRepositoryProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    this.dishDetailModelProvider = dishDetailModelProvider;
    this.mainMenuRepositoryProvider = mainMenuRepositoryProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
  }

  /**
   * Passes the providers through unchanged, in the same order as the constructor.
   */
  public static MembersInjector<UpsaleAddPresenter> create(
      Provider<DishDetailModel> dishDetailModelProvider,
      Provider<MainMenuRepository> mainMenuRepositoryProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    return new UpsaleAddPresenter_MembersInjector(
        dishDetailModelProvider,
        mainMenuRepositoryProvider,
        basketInteractorProvider,
        resourceManagerProvider,
        errorHandlerProvider,
        analyticsProvider,
        prefsRepositoryProvider);
  }

  /**
   * Fetches and assigns in declaration order, one get() per field per call. Calling it twice on
   * one instance fetches fresh values and overwrites all seven fields. If, for example, the fourth
   * provider throws, the first three fields are set and the last four are left as they were.
   */
  @Override
  public void injectMembers(UpsaleAddPresenter instance) {
    injectDishDetailModel(instance, dishDetailModelProvider.get());
    injectMainMenuRepository(instance, mainMenuRepositoryProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
  }

  /**
   * Writes the given value straight into the field with no null check; the other static inject
   * methods below follow the same pattern for their own field.
   */
  public static void injectDishDetailModel(UpsaleAddPresenter instance, DishDetailModel dishDetailModel) {
    instance.dishDetailModel = dishDetailModel;
  }

  public static void injectMainMenuRepository(UpsaleAddPresenter instance, MainMenuRepository mainMenuRepository) {
    instance.mainMenuRepository = mainMenuRepository;
  }

  public static void injectBasketInteractor(UpsaleAddPresenter instance, BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectResourceManager(UpsaleAddPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(UpsaleAddPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAnalytics(UpsaleAddPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefsRepository(UpsaleAddPresenter instance, PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }
}
