/*
 * Fills the cooking delay interactor, orders model and analytics fields of a
 * CookingDelayPickerPresenter from Dagger providers. Providers are stored unread at construction;
 * injectMembers asks each for one value, in that order, and writes it through a static setter. The
 * setters are public and static, so one field can be replaced without building an injector.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_impl.CookingDelayInteractor;
import ru.welnonix.mvp.model.model_interface.OrdersModel;

public final class CookingDelayPickerPresenter_MembersInjector
    implements MembersInjector<CookingDelayPickerPresenter> {
  private final Provider<CookingDelayInteractor> cookingDelayInteractorProvider;

  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  public CookingDelayPickerPresenter_MembersInjector(
      Provider<CookingDelayInteractor> cookingDelayInteractorProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    this.cookingDelayInteractorProvider = cookingDelayInteractorProvider;
    this.ordersModelProvider = ordersModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  /**
   * Same result as calling the constructor with these three providers.
   */
  public static MembersInjector<CookingDelayPickerPresenter> create(
      Provider<CookingDelayInteractor> cookingDelayInteractorProvider,
      Provider<OrdersModel> ordersModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    return new CookingDelayPickerPresenter_MembersInjector(cookingDelayInteractorProvider, ordersModelProvider, analyticsProvider);
  }

  /**
   * Each injected presenter triggers three new get calls; the scoping of each binding decides
   * whether instances repeat.
   */
  @Override
  public void injectMembers(CookingDelayPickerPresenter instance) {
    injectCookingDelayInteractor(instance, cookingDelayInteractorProvider.get());
    injectOrdersModel(instance, ordersModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Direct field write without checks; the field must stay visible to this package.
   */
  public static void injectCookingDelayInteractor(CookingDelayPickerPresenter instance,
      CookingDelayInteractor cookingDelayInteractor) {
    instance.cookingDelayInteractor = cookingDelayInteractor;
  }

  public static void injectOrdersModel(CookingDelayPickerPresenter instance,
      OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectAnalytics(CookingDelayPickerPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }
}
