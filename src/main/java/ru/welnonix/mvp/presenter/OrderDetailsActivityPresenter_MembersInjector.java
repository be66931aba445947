/*
 * Fills the injectable fields of an OrderDetailsActivityPresenter from fourteen Dagger providers.
 * The constructor and create only store the providers, and nothing is resolved until injectMembers
 * runs. injectMembers first writes the fields reached through BasketStatusPresenter's injector,
 * then the ones written by the static inject methods here. Each static method takes the instance
 * and the value as arguments, so it touches no provider state and can be called on its own. Four
 * providers (basket interactor, error handler, menu delivery interactor, restaurant repository)
 * are asked twice per injection, once for each group of fields.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.data.room_db.processing_service.service_impl.PersistenceManager;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.GeofencesModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class OrderDetailsActivityPresenter_MembersInjector
    implements MembersInjector<OrderDetailsActivityPresenter> {
  /**
   * One provider per dependency. Each get() in injectMembers is a separate request, so whether two
   * calls return the same object depends on the binding's scope, not on this class.
   */
  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  /**
   * Used only for the field set through BasketStatusPresenter's injector; this class has no inject
   * method of its own for the menu manager.
   */
  private final Provider<NewMenuManager> newMenuManagerProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<LocationModel> locationModelProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PersistenceManager> persistenceManagerProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<GeofencesModel> geofencesModelProvider;

  private final Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider;

  /**
   * Only stores the providers and calls none of them, so building the injector resolves no
   * dependency and a failing binding shows up only in injectMembers.
   */
  public OrderDetailsActivityPresenter_MembersInjector(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<LocationModel> locationModelProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<GeofencesModel> geofencesModelProvider,
      Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.ordersModelProvider = ordersModelProvider;
    this.locationModelProvider = locationModelProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.persistenceManagerProvider = persistenceManagerProvider;
    this.analyticsProvider = analyticsProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.geofencesModelProvider = geofencesModelProvider;
    this.restaurantCatalogRepositoryProvider = restaurantCatalogRepositoryProvider;
  }

  /**
   * Static factory that passes its arguments unchanged and in the same order to the constructor.
   * Every parameter has a distinct Provider type argument, so swapping two of them would not
   * compile.
   */
  public static MembersInjector<OrderDetailsActivityPresenter> create(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<LocationModel> locationModelProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PersistenceManager> persistenceManagerProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<GeofencesModel> geofencesModelProvider,
      Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider) {
    return new OrderDetailsActivityPresenter_MembersInjector(
        basketInteractorProvider,
        errorHandlerProvider,
        menuDeliveryInteractorProvider,
        newRestaurantRepositoryProvider,
        newMenuManagerProvider,
        resourceManagerProvider,
        ordersModelProvider,
        locationModelProvider,
        userRepositoryProvider,
        persistenceManagerProvider,
        analyticsProvider,
        prefsRepositoryProvider,
        geofencesModelProvider,
        restaurantCatalogRepositoryProvider);
  }

  /**
   * Assigns the value directly with no null check; the presenter field must be visible from this
   * package for this to compile.
   */
  public static void injectAnalytics(OrderDetailsActivityPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  /**
   * injectMembers calls this after BasketStatusPresenter_MembersInjector.injectBasketInteractor,
   * each time with its own provider result, so on this presenter's type this write comes last.
   */
  public static void injectBasketInteractor(OrderDetailsActivityPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectErrorHandler(OrderDetailsActivityPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectGeofencesModel(OrderDetailsActivityPresenter instance,
      GeofencesModel geofencesModel) {
    instance.geofencesModel = geofencesModel;
  }

  public static void injectLocationModel(OrderDetailsActivityPresenter instance,
      LocationModel locationModel) {
    instance.locationModel = locationModel;
  }

  public static void injectMenuDeliveryInteractor(OrderDetailsActivityPresenter instance,
      MenuDeliveryInteractor menuDeliveryInteractor) {
    instance.menuDeliveryInteractor = menuDeliveryInteractor;
  }

  public static void injectNewRestaurantRepository(OrderDetailsActivityPresenter instance,
      NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }

  public static void injectOrdersModel(OrderDetailsActivityPresenter instance,
      OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectPersistenceManager(OrderDetailsActivityPresenter instance,
      PersistenceManager persistenceManager) {
    instance.persistenceManager = persistenceManager;
  }

  public static void injectPrefsRepository(OrderDetailsActivityPresenter instance,
      PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  /**
   * Like the other setters, it stores whatever it receives, including null, without validation.
   */
  public static void injectResourceManager(OrderDetailsActivityPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectRestaurantCatalogRepository(OrderDetailsActivityPresenter instance,
      RestaurantCatalogRepository restaurantCatalogRepository) {
    instance.restaurantCatalogRepository = restaurantCatalogRepository;
  }

  public static void injectUserRepository(OrderDetailsActivityPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  @Override
  public void injectMembers(OrderDetailsActivityPresenter instance) {
    // Later writes win, so order counts. The BasketStatusPresenter injector calls come first, and
    // this class's own inject methods follow.
    BasketStatusPresenter_MembersInjector.injectBasketInteractor(instance, basketInteractorProvider.get());
    BasketStatusPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BasketStatusPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    BasketStatusPresenter_MembersInjector.injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    BasketStatusPresenter_MembersInjector.injectNewMenuManager(instance, newMenuManagerProvider.get());
    // From here on, fields are written through this class's static methods, each fed by a new
    // get() call.
    injectResourceManager(instance, resourceManagerProvider.get());
    injectOrdersModel(instance, ordersModelProvider.get());
    injectLocationModel(instance, locationModelProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPersistenceManager(instance, persistenceManagerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    // This is the second request to errorHandlerProvider in the same pass; the first went to
    // BasketStatusPresenter's injector above.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectGeofencesModel(instance, geofencesModelProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    // Last write. By this point each of the fourteen providers has been asked at least once, so
    // the instance leaves injectMembers with every field set to whatever its provider returned.
    injectRestaurantCatalogRepository(instance, restaurantCatalogRepositoryProvider.get());
  }
}
