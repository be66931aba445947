/*
 * Fills the dependency fields of a RestaurantSelectMapPresenter from nine Providers held by this
 * injector. The providers are captured when the injector is built, directly or through create, and
 * none is called until injectMembers runs. injectMembers then calls each provider's get once and
 * passes the result to a matching static setter that writes the presenter's field. The static
 * setters can also be called on their own to set one field without any provider.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_interface.RestaurantSelectMapModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

/**
 * Holds one Provider per injectable presenter field. All fields are final, so after construction
 * one injector can be reused for any number of presenter instances.
 */
public final class RestaurantSelectMapPresenter_MembersInjector implements MembersInjector<RestaurantSelectMapPresenter> {
  /**
   * Providers are stored, not resolved, so building the injector creates none of the dependencies.
   * A null provider here goes unnoticed until injectMembers calls get on it and throws a
   * NullPointerException.
   */
  private final Provider<RestaurantSelectMapModel> restaurantSelectMapModelProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<LocationModel> locationModelProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  /**
   * Stores each argument as given, with no null check. Several parameters share the Provider type,
   * so the argument order must match this parameter list exactly, and create relies on that same
   * order.
   */
  public RestaurantSelectMapPresenter_MembersInjector(Provider<RestaurantSelectMapModel> restaurantSelectMapModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<LocationModel> locationModelProvider, Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
    this.restaurantSelectMapModelProvider = restaurantSelectMapModelProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.locationModelProvider = locationModelProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
  }

  /**
   * Static factory typed to return the MembersInjector interface rather than this class. It only
   * forwards its nine arguments, in the same order, to the constructor.
   */
  public static MembersInjector<RestaurantSelectMapPresenter> create(Provider<RestaurantSelectMapModel> restaurantSelectMapModelProvider, Provider<ResourceManager> resourceManagerProvider, Provider<AppErrorHandler> errorHandlerProvider, Provider<IAnalyticsCommander> analyticsProvider, Provider<LocationModel> locationModelProvider, Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider, Provider<PrefsRepository> prefsRepositoryProvider, Provider<NewRestaurantRepository> newRestaurantRepositoryProvider, Provider<NewMenuManager> newMenuManagerProvider) {
    return new RestaurantSelectMapPresenter_MembersInjector(restaurantSelectMapModelProvider, resourceManagerProvider, errorHandlerProvider, analyticsProvider, locationModelProvider, menuDeliveryInteractorProvider, prefsRepositoryProvider, newRestaurantRepositoryProvider, newMenuManagerProvider);
  }

  /**
   * Calls get on each of the nine providers exactly once per call, in the order listed, and
   * assigns every result. Whether a second call hands the presenter the same objects or new ones
   * depends on how each provider is bound. If one get throws, the fields before it are already set
   * and the ones after it keep their old values, so the presenter can be left partly injected.
   */
  @Override
  public void injectMembers(RestaurantSelectMapPresenter instance) {
    injectRestaurantSelectMapModel(instance, restaurantSelectMapModelProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectLocationModel(instance, locationModelProvider.get());
    injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
  }

  /**
   * Each static setter writes one field directly and checks nothing, so passing null clears that
   * dependency. Writing the field directly only compiles while the presenter's field stays visible
   * from this package.
   */
  public static void injectRestaurantSelectMapModel(RestaurantSelectMapPresenter instance, RestaurantSelectMapModel restaurantSelectMapModel) {
    instance.restaurantSelectMapModel = restaurantSelectMapModel;
  }

  public static void injectResourceManager(RestaurantSelectMapPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(RestaurantSelectMapPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAnalytics(RestaurantSelectMapPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectLocationModel(RestaurantSelectMapPresenter instance, LocationModel locationModel) {
    instance.locationModel = locationModel;
  }

  public static void injectMenuDeliveryInteractor(RestaurantSelectMapPresenter instance, MenuDeliveryInteractor menuDeliveryInteractor) {
    instance.menuDeliveryInteractor = menuDeliveryInteractor;
  }

  public static void injectPrefsRepository(RestaurantSelectMapPresenter instance, PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  public static void injectNewRestaurantRepository(RestaurantSelectMapPresenter instance, NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }

  public static void injectNewMenuManager(RestaurantSelectMapPresenter instance, NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }
}
