/*
 * Injects eight dependencies into a BasketDetailsStepTakeOutPresenter: location, basket,
 * preferences, resources, restaurant repository and menu manager, plus error handling and
 * analytics. Construction, directly or through create, only stores one Provider each.
 * injectMembers later calls every provider once, in declaration order, and assigns the results to
 * the presenter's fields. Static inject methods write one field from a ready value.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class BasketDetailsStepTakeOutPresenter_MembersInjector implements MembersInjector<BasketDetailsStepTakeOutPresenter> {
  /**
   * The field is named locationInteractor but holds a LocationModel provider, matching the
   * presenter field it fills.
   */
  private final Provider<LocationModel> locationInteractorProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  /**
   * This provider is named resourcesProvider and feeds the presenter field resources, not
   * resourceManager as in the other basket-step injectors.
   */
  private final Provider<ResourceManager> resourcesProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  /**
   * The eight parameter types are distinct, so a misordered argument between create and this
   * constructor is a compile error. No provider is checked for null.
   */
  public BasketDetailsStepTakeOutPresenter_MembersInjector(
      Provider<LocationModel> locationInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<ResourceManager> resourcesProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    this.locationInteractorProvider = locationInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
      this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
      this.newMenuManagerProvider = newMenuManagerProvider;
  }

  public static MembersInjector<BasketDetailsStepTakeOutPresenter> create(
      Provider<LocationModel> locationInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<ResourceManager> resourcesProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    // Passes the providers through unchanged, in constructor order.
    return new BasketDetailsStepTakeOutPresenter_MembersInjector(
        locationInteractorProvider, analyticsProvider, basketInteractorProvider, errorHandlerProvider, prefsRepositoryProvider, resourcesProvider, newRestaurantRepositoryProvider, newMenuManagerProvider);
  }

  @Override
  public void injectMembers(BasketDetailsStepTakeOutPresenter instance) {
    // Trace: if prefsRepositoryProvider.get() throws, locationInteractor, analytics,
    // basketInteractor and errorHandler are already replaced while resources,
    // newRestaurantRepository and newMenuManager keep their prior values.
    instance.locationInteractor = locationInteractorProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.basketInteractor = basketInteractorProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.prefsRepository = prefsRepositoryProvider.get();
    instance.resources = resourcesProvider.get();
    instance.newRestaurantRepository = newRestaurantRepositoryProvider.get();
    // A second injectMembers call on the same presenter replaces all eight fields with what the
    // providers return at that time.
    instance.newMenuManager = newMenuManagerProvider.get();
  }

  /**
   * Writes only locationInteractor, and a later injectMembers call overwrites it.
   */
  public static void injectLocationInteractor(BasketDetailsStepTakeOutPresenter instance, LocationModel locationInteractor) {
    instance.locationInteractor = locationInteractor;
  }

  public static void injectAnalytics(BasketDetailsStepTakeOutPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectBasketInteractor(BasketDetailsStepTakeOutPresenter instance, BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectErrorHandler(BasketDetailsStepTakeOutPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectPrefsRepository(BasketDetailsStepTakeOutPresenter instance, PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  /**
   * Targets the field named resources, so code that expects resourceManager on this presenter will
   * not find it.
   */
  public static void injectResources(BasketDetailsStepTakeOutPresenter instance, ResourceManager resources) {
    instance.resources = resources;
  }

    public static void injectNewRestaurantRepository(BasketDetailsStepTakeOutPresenter instance, NewRestaurantRepository newRestaurantRepository) {
        instance.newRestaurantRepository = newRestaurantRepository;
    }

    /**
     * Last of the eight setters. Adding a dependency needs a field, a constructor and create
     * parameter, a line in injectMembers and a setter like this one.
     */
    public static void injectNewMenuManager(BasketDetailsStepTakeOutPresenter instance, NewMenuManager newMenuManager) {
        instance.newMenuManager = newMenuManager;
    }

}
