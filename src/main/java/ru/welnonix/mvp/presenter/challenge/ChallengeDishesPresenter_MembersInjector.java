/*
 * Sets six fields of a ChallengeDishesPresenter: error handler, menu model, basket interactor,
 * resource manager, analytics and prefs repository. It follows Dagger's MembersInjector contract,
 * with the constructor and create keeping one provider per field. injectMembers asks each provider
 * for a value and hands it to a static setter that assigns the presenter field. The static setters
 * do nothing beyond the assignment, so the presenter's fields must be reachable from this package.
 */
package ru.welnonix.mvp.presenter.challenge;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.contract.model.MenuModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class ChallengeDishesPresenter_MembersInjector implements MembersInjector<ChallengeDishesPresenter> {
  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<MenuModel> menuModelProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * rather than swapping fields.
   */
  public ChallengeDishesPresenter_MembersInjector(Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuModel> menuModelProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuModelProvider = menuModelProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
  }

  public static MembersInjector<ChallengeDishesPresenter> create(
      Provider<AppErrorHandler> errorHandlerProvider, Provider<MenuModel> menuModelProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider) {
    // Static factory that only forwards the providers, unchanged, to the constructor.
    return new ChallengeDishesPresenter_MembersInjector(errorHandlerProvider, menuModelProvider, basketInteractorProvider, resourceManagerProvider, analyticsProvider, prefsRepositoryProvider);
  }

  @Override
  public void injectMembers(ChallengeDishesPresenter instance) {
    // Values are resolved at injection time in this order; if any get() throws, the fields before
    // it stay set and those after it keep their old values.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMenuModel(instance, menuModelProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
  }

  public static void injectErrorHandler(ChallengeDishesPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectMenuModel(ChallengeDishesPresenter instance, MenuModel menuModel) {
    // Stores the argument as given, null included, since no check is made here.
    instance.menuModel = menuModel;
  }

  public static void injectBasketInteractor(ChallengeDishesPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectResourceManager(ChallengeDishesPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectAnalytics(ChallengeDishesPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectPrefsRepository(ChallengeDishesPresenter instance,
      PrefsRepository prefsRepository) {
    // This is the last field written by injectMembers, so it is left unset if any earlier provider
    // fails.
    instance.prefsRepository = prefsRepository;
  }
}
