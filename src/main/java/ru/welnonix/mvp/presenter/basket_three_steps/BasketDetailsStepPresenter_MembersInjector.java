/*
 * Attaches eleven dependencies to a BasketDetailsStepPresenter: menu and delivery-address
 * interactors, basket, location, catalog, user and restaurant repositories, preferences,
 * resources, error handling and analytics. The constructor, reached directly or through create,
 * holds one Provider for each. injectMembers later draws a value from every provider in
 * declaration order and writes it into the presenter field with the matching name. Eleven static
 * inject methods set a single field from a value already in hand, skipping the providers.
 */
package ru.welnonix.mvp.presenter.basket_three_steps;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_impl.RestaurantCatalogRepository;
import ru.welnonix.data.repository.repository_interface.LocationModel;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.domain.interactor.address.DeliveryAddressInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class BasketDetailsStepPresenter_MembersInjector implements MembersInjector<BasketDetailsStepPresenter> {
  /**
   * Providers are held unresolved, so no dependency is obtained until injectMembers. A null
   * provider is accepted here and only surfaces then, as a NullPointerException.
   */
  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider;

  /**
   * The provider and presenter field use the name locationInteractor although the type is
   * LocationModel, and the static setter keeps the same pairing.
   */
  private final Provider<LocationModel> locationInteractorProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  /**
   * The field and setter are spelled prefRepository, not prefsRepository as in the other injectors
   * here, so search for both spellings when tracing preferences wiring.
   */
  private final Provider<PrefsRepository> prefRepositoryProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  /**
   * All eleven parameter types are distinct, so a positional slip between here and create fails to
   * compile instead of wiring the wrong object.
   */
  public BasketDetailsStepPresenter_MembersInjector(
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider,
      Provider<LocationModel> locationInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<PrefsRepository> prefRepositoryProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.restaurantCatalogRepositoryProvider = restaurantCatalogRepositoryProvider;
    this.locationInteractorProvider = locationInteractorProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.deliveryAddressInteractorProvider = deliveryAddressInteractorProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.prefRepositoryProvider = prefRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
      this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
      this.userRepositoryProvider = userRepositoryProvider;
  }

  public static MembersInjector<BasketDetailsStepPresenter> create(
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<RestaurantCatalogRepository> restaurantCatalogRepositoryProvider,
      Provider<LocationModel> locationInteractorProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<DeliveryAddressInteractor> deliveryAddressInteractorProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<PrefsRepository> prefRepositoryProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // create adds no logic and returns the injector typed as
    // MembersInjector<BasketDetailsStepPresenter>.
    return new BasketDetailsStepPresenter_MembersInjector(
        menuDeliveryInteractorProvider, restaurantCatalogRepositoryProvider, locationInteractorProvider, resourceManagerProvider, errorHandlerProvider, deliveryAddressInteractorProvider, basketInteractorProvider, prefRepositoryProvider, analyticsProvider, newRestaurantRepositoryProvider, userRepositoryProvider);
  }

  @Override
  public void injectMembers(BasketDetailsStepPresenter instance) {
    // Assignments run top to bottom. If basketInteractorProvider.get() throws, the six fields
    // above it are already replaced while prefRepository, analytics, newRestaurantRepository and
    // userRepository keep their earlier values.
    instance.menuDeliveryInteractor = menuDeliveryInteractorProvider.get();
    instance.restaurantCatalogRepository = restaurantCatalogRepositoryProvider.get();
    instance.locationInteractor = locationInteractorProvider.get();
    instance.resourceManager = resourceManagerProvider.get();
    instance.errorHandler = errorHandlerProvider.get();
    instance.deliveryAddressInteractor = deliveryAddressInteractorProvider.get();
    instance.basketInteractor = basketInteractorProvider.get();
    instance.prefRepository = prefRepositoryProvider.get();
    instance.analytics = analyticsProvider.get();
    instance.newRestaurantRepository = newRestaurantRepositoryProvider.get();
    // Each field written here must be reachable with package access. Injecting again overwrites
    // all eleven fields with whatever the providers return at that moment.
    instance.userRepository = userRepositoryProvider.get();
  }

  /**
   * Each static setter writes one field and leaves the other ten alone. None performs a null
   * check, so null is stored as given.
   */
  public static void injectMenuDeliveryInteractor(BasketDetailsStepPresenter instance, MenuDeliveryInteractor menuDeliveryInteractor) {
    instance.menuDeliveryInteractor = menuDeliveryInteractor;
  }

  public static void injectRestaurantCatalogRepository(BasketDetailsStepPresenter instance, RestaurantCatalogRepository restaurantCatalogRepository) {
    instance.restaurantCatalogRepository = restaurantCatalogRepository;
  }

  public static void injectLocationInteractor(BasketDetailsStepPresenter instance, LocationModel locationInteractor) {
    instance.locationInteractor = locationInteractor;
  }

  public static void injectResourceManager(BasketDetailsStepPresenter instance, ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectErrorHandler(BasketDetailsStepPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectDeliveryAddressInteractor(BasketDetailsStepPresenter instance, DeliveryAddressInteractor deliveryAddressInteractor) {
    instance.deliveryAddressInteractor = deliveryAddressInteractor;
  }

  public static void injectBasketInteractor(BasketDetailsStepPresenter instance, BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectPrefRepository(BasketDetailsStepPresenter instance, PrefsRepository prefRepository) {
    instance.prefRepository = prefRepository;
  }

  public static void injectAnalytics(BasketDetailsStepPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

    /**
     * Like the setters above, these replace a value set by injectMembers and are themselves
     * overwritten by a later injectMembers call.
     */
    public static void injectNewRestaurantRepository(BasketDetailsStepPresenter instance, NewRestaurantRepository newRestaurantRepository) {
        instance.newRestaurantRepository = newRestaurantRepository;
    }

    public static void injectUserRepository(BasketDetailsStepPresenter instance, UserRepository userRepository) {
        instance.userRepository = userRepository;
    }

}
