/*
 * Fills the fifteen injectable fields of a NewMenuPresenter from Provider objects. The constructor
 * and the static create factory only store one provider per dependency. Nothing is resolved until
 * injectMembers runs: it calls get() on every provider and passes each result to the matching
 * static setter. The setters assign the presenter's fields directly, so those fields must be
 * visible within this package. Whether get() returns a new object or a shared one depends on how
 * each provider is bound, not on this class.
 */
package ru.welnonix.mvp.presenter;

import com.facebook.appevents.AppEventsLogger;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.data.repository.repository_interface.CouponRepository;
import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.data.repository.repository_interface.UserRepository;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.core.model.MainMenuModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Stateless apart from the providers it holds, so one instance can inject any number of
 * presenters.
 */
public final class NewMenuPresenter_MembersInjector implements MembersInjector<NewMenuPresenter> {
  /**
   * Each field holds a provider rather than an instance, so every injectMembers call resolves the
   * dependency again through get().
   */
  private final Provider<MainMenuModel> mainMenuModelProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<AppEventsLogger> facebookAnalyticsProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<CouponRepository> couponRepositoryProvider;

  private final Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  private final Provider<PrefsRepository> prefsRepositoryProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  /**
   * Stores the fifteen providers unchanged. Every parameter has a distinct Provider type, so
   * swapping two arguments fails to compile rather than wiring the wrong dependency.
   */
  public NewMenuPresenter_MembersInjector(
      Provider<MainMenuModel> mainMenuModelProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<AppEventsLogger> facebookAnalyticsProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider,
      Provider<UserModel> userModelProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    this.mainMenuModelProvider = mainMenuModelProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.ordersModelProvider = ordersModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.facebookAnalyticsProvider = facebookAnalyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.couponRepositoryProvider = couponRepositoryProvider;
    this.loyalityBonusInteractorProvider = loyalityBonusInteractorProvider;
    this.userModelProvider = userModelProvider;
    this.userRepositoryProvider = userRepositoryProvider;
    this.prefsRepositoryProvider = prefsRepositoryProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
  }

  /**
   * Does the same as the constructor but returns the MembersInjector interface type, so callers do
   * not depend on this concrete class.
   */
  public static MembersInjector<NewMenuPresenter> create(
      Provider<MainMenuModel> mainMenuModelProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<AppEventsLogger> facebookAnalyticsProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<CouponRepository> couponRepositoryProvider,
      Provider<LoyalityBonusInteractor> loyalityBonusInteractorProvider,
      Provider<UserModel> userModelProvider,
      Provider<UserRepository> userRepositoryProvider,
      Provider<PrefsRepository> prefsRepositoryProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    return new NewMenuPresenter_MembersInjector(mainMenuModelProvider, basketInteractorProvider, ordersModelProvider, analyticsProvider, facebookAnalyticsProvider, resourceManagerProvider, menuDeliveryInteractorProvider, errorHandlerProvider, couponRepositoryProvider, loyalityBonusInteractorProvider, userModelProvider, userRepositoryProvider, prefsRepositoryProvider, newRestaurantRepositoryProvider, newMenuManagerProvider);
  }

  /**
   * Fields are resolved and written in declaration order. If a provider's get() throws, the fields
   * before it keep their new values and the fields after it stay as they were.
   */
  @Override
  public void injectMembers(NewMenuPresenter instance) {
    injectMainMenuModel(instance, mainMenuModelProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectOrdersModel(instance, ordersModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectFacebookAnalytics(instance, facebookAnalyticsProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectCouponRepository(instance, couponRepositoryProvider.get());
    injectLoyalityBonusInteractor(instance, loyalityBonusInteractorProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectUserRepository(instance, userRepositoryProvider.get());
    injectPrefsRepository(instance, prefsRepositoryProvider.get());
    injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
  }

  /**
   * Overwrites any value already in the field. A null argument is stored as is, with no check.
   */
  public static void injectMainMenuModel(NewMenuPresenter instance, MainMenuModel mainMenuModel) {
    instance.mainMenuModel = mainMenuModel;
  }

  /**
   * The static setters are public, so a caller can set a single field without building a
   * MembersInjector.
   */
  public static void injectBasketInteractor(NewMenuPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectOrdersModel(NewMenuPresenter instance, OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectAnalytics(NewMenuPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  /**
   * AppEventsLogger comes from the com.facebook.appevents library and is stored as is, like every
   * other dependency here.
   */
  public static void injectFacebookAnalytics(NewMenuPresenter instance,
      AppEventsLogger facebookAnalytics) {
    instance.facebookAnalytics = facebookAnalytics;
  }

  public static void injectResourceManager(NewMenuPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  public static void injectMenuDeliveryInteractor(NewMenuPresenter instance,
      MenuDeliveryInteractor menuDeliveryInteractor) {
    instance.menuDeliveryInteractor = menuDeliveryInteractor;
  }

  /**
   * Only the reference is stored here; nothing in this method attaches the handler to a view.
   */
  public static void injectErrorHandler(NewMenuPresenter instance, AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectCouponRepository(NewMenuPresenter instance,
      CouponRepository couponRepository) {
    instance.couponRepository = couponRepository;
  }

  /**
   * Keeps the spelling of the LoyalityBonusInteractor type and of the presenter's field name, both
   * of which must match for this to compile.
   */
  public static void injectLoyalityBonusInteractor(NewMenuPresenter instance,
      LoyalityBonusInteractor loyalityBonusInteractor) {
    instance.loyalityBonusInteractor = loyalityBonusInteractor;
  }

  public static void injectUserModel(NewMenuPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectUserRepository(NewMenuPresenter instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectPrefsRepository(NewMenuPresenter instance,
      PrefsRepository prefsRepository) {
    instance.prefsRepository = prefsRepository;
  }

  public static void injectNewRestaurantRepository(NewMenuPresenter instance,
      NewRestaurantRepository newRestaurantRepository) {
    instance.newRestaurantRepository = newRestaurantRepository;
  }

  /**
   * Last in injectMembers' order, so the presenter gets this field only after the other fourteen
   * have been written.
   */
  public static void injectNewMenuManager(NewMenuPresenter instance,
      NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }
}
