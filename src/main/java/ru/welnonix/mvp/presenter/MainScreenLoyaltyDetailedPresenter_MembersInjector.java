/*
 * Fills an existing MainScreenLoyaltyDetailedPresenter from nine providers. injectMembers first
 * passes five values to the static setters of BasketStatusPresenter_MembersInjector, then sets
 * four fields of its own: loyalty interactor, coupon model, main screen interactor and analytics.
 * Unlike the main activity injector, the five values handed to the basket setters are not
 * requested again for fields of this class. Each provider is therefore asked exactly once per
 * injectMembers call.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.data.repository.repository_impl.NewRestaurantRepository;
import ru.welnonix.domain.interactor.MainScreenInteractor;
import ru.welnonix.domain.interactor.MenuDeliveryInteractor;
import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.core.model.CouponModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

/**
 * Holds only final provider references, so the injector can be reused for many presenters.
 */
public final class MainScreenLoyaltyDetailedPresenter_MembersInjector implements MembersInjector<MainScreenLoyaltyDetailedPresenter> {
  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider;

  private final Provider<NewRestaurantRepository> newRestaurantRepositoryProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  /**
   * Supplies a LoyalityBonusInteractor for the field named loyaltyInteractor.
   */
  private final Provider<LoyalityBonusInteractor> loyaltyInteractorProvider;

  private final Provider<CouponModel> couponModelProvider;

  private final Provider<MainScreenInteractor> mainScreenInteractorProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  /**
   * Stores the providers in parameter order. Nothing is called or null-checked, so a null provider
   * surfaces only when injectMembers runs.
   */
  public MainScreenLoyaltyDetailedPresenter_MembersInjector(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<LoyalityBonusInteractor> loyaltyInteractorProvider,
      Provider<CouponModel> couponModelProvider,
      Provider<MainScreenInteractor> mainScreenInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    this.basketInteractorProvider = basketInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.menuDeliveryInteractorProvider = menuDeliveryInteractorProvider;
    this.newRestaurantRepositoryProvider = newRestaurantRepositoryProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
    this.couponModelProvider = couponModelProvider;
    this.mainScreenInteractorProvider = mainScreenInteractorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Returns the same object as the constructor. The nine provider types all differ, so a misplaced
   * argument is a compile error.
   */
  public static MembersInjector<MainScreenLoyaltyDetailedPresenter> create(
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<MenuDeliveryInteractor> menuDeliveryInteractorProvider,
      Provider<NewRestaurantRepository> newRestaurantRepositoryProvider,
      Provider<NewMenuManager> newMenuManagerProvider,
      Provider<LoyalityBonusInteractor> loyaltyInteractorProvider,
      Provider<CouponModel> couponModelProvider,
      Provider<MainScreenInteractor> mainScreenInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    return new MainScreenLoyaltyDetailedPresenter_MembersInjector(basketInteractorProvider, errorHandlerProvider, menuDeliveryInteractorProvider, newRestaurantRepositoryProvider, newMenuManagerProvider, loyaltyInteractorProvider, couponModelProvider, mainScreenInteractorProvider, analyticsProvider);
  }

  /**
   * Each of these four static setters writes one field of the instance directly and stores null as
   * passed. Renaming a field or making it private breaks compilation here.
   */
  public static void injectAnalytics(MainScreenLoyaltyDetailedPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectCouponModel(MainScreenLoyaltyDetailedPresenter instance,
      CouponModel couponModel) {
    instance.couponModel = couponModel;
  }

  public static void injectLoyaltyInteractor(MainScreenLoyaltyDetailedPresenter instance,
      LoyalityBonusInteractor loyaltyInteractor) {
    instance.loyaltyInteractor = loyaltyInteractor;
  }

  public static void injectMainScreenInteractor(MainScreenLoyaltyDetailedPresenter instance,
      MainScreenInteractor mainScreenInteractor) {
    instance.mainScreenInteractor = mainScreenInteractor;
  }

  /**
   * Runs in a fixed order: the five BasketStatusPresenter_MembersInjector setters first, then this
   * class's four. Any get() that throws stops the sequence, leaving only the earlier fields
   * filled.
   */
  @Override
  public void injectMembers(MainScreenLoyaltyDetailedPresenter instance) {
    // These five setters come from BasketStatusPresenter_MembersInjector and fill the fields it
    // manages on this same instance. Their providers are used only here.
    BasketStatusPresenter_MembersInjector.injectBasketInteractor(instance, basketInteractorProvider.get());
    BasketStatusPresenter_MembersInjector.injectErrorHandler(instance, errorHandlerProvider.get());
    BasketStatusPresenter_MembersInjector.injectMenuDeliveryInteractor(instance, menuDeliveryInteractorProvider.get());
    BasketStatusPresenter_MembersInjector.injectNewRestaurantRepository(instance, newRestaurantRepositoryProvider.get());
    BasketStatusPresenter_MembersInjector.injectNewMenuManager(instance, newMenuManagerProvider.get());
    // This class's own fields start here. Each provider is asked for a fresh value, which may or
    // may not be shared, depending on its scope.
    injectLoyaltyInteractor(instance, loyaltyInteractorProvider.get());
    injectCouponModel(instance, couponModelProvider.get());
    injectMainScreenInteractor(instance, mainScreenInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
