/*
 * Fills the injected fields of CouponsListPresenter. The constructor, or create, stores one
 * provider per field, and injectMembers takes a value from each provider and writes it through the
 * matching static inject method. Its CouponModel is the ru.welnonix.mvp.domain.model type, the
 * same one the terms-of-use injector uses.
 */
package ru.welnonix.mvp.presenter.coupon;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_impl.NewMenuManager;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.domain.model.CouponModel;
import ru.welnonix.mvp.model.model_impl.UserModel;
import ru.welnonix.presentation.error.handler.AppErrorHandler;
import ru.welnonix.refactor.interactor.BasketInteractor;

public final class CouponsListPresenter_MembersInjector implements MembersInjector<CouponsListPresenter> {
  private final Provider<CouponModel> couponModelProvider;

  private final Provider<BasketInteractor> basketInteractorProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<UserModel> userModelProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<NewMenuManager> newMenuManagerProvider;

  /**
   * Providers are only stored here; no dependency is resolved until injectMembers runs, so
   * building the injector creates none of them.
   */
  public CouponsListPresenter_MembersInjector(
      Provider<CouponModel> couponModelProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserModel> userModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    this.couponModelProvider = couponModelProvider;
    this.basketInteractorProvider = basketInteractorProvider;
    this.analyticsProvider = analyticsProvider;
    this.userModelProvider = userModelProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.newMenuManagerProvider = newMenuManagerProvider;
  }

  /**
   * Takes the same arguments in the same order as the constructor and returns a new injector on
   * each call.
   */
  public static MembersInjector<CouponsListPresenter> create(
      Provider<CouponModel> couponModelProvider,
      Provider<BasketInteractor> basketInteractorProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<UserModel> userModelProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<NewMenuManager> newMenuManagerProvider) {
    return new CouponsListPresenter_MembersInjector(couponModelProvider, basketInteractorProvider, analyticsProvider, userModelProvider, errorHandlerProvider, newMenuManagerProvider);
  }

  /**
   * This order fixes when each provider's get() runs: the coupon model comes first and the new
   * menu manager last. Running it twice on one presenter overwrites all six fields with whatever
   * the providers return the second time.
   */
  @Override
  public void injectMembers(CouponsListPresenter instance) {
    injectCouponModel(instance, couponModelProvider.get());
    injectBasketInteractor(instance, basketInteractorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectUserModel(instance, userModelProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectNewMenuManager(instance, newMenuManagerProvider.get());
  }

  /**
   * Writes the field directly, so the presenter's fields must be non-private and in this package.
   * Each static method lets a caller set one field on its own.
   */
  public static void injectCouponModel(CouponsListPresenter instance, CouponModel couponModel) {
    instance.couponModel = couponModel;
  }

  public static void injectBasketInteractor(CouponsListPresenter instance,
      BasketInteractor basketInteractor) {
    instance.basketInteractor = basketInteractor;
  }

  public static void injectAnalytics(CouponsListPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  /**
   * Sets only the user model; the other fields keep whatever values they already hold.
   */
  public static void injectUserModel(CouponsListPresenter instance, UserModel userModel) {
    instance.userModel = userModel;
  }

  public static void injectErrorHandler(CouponsListPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectNewMenuManager(CouponsListPresenter instance,
      NewMenuManager newMenuManager) {
    instance.newMenuManager = newMenuManager;
  }
}
