/*
 * Fills WebView3dsPaymentPresenter's ordersModel and analytics fields from two providers when
 * injectMembers runs.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.model_interface.OrdersModel;

/**
 * Depends on both target fields being visible from this package.
 */
public final class WebView3dsPaymentPresenter_MembersInjector implements MembersInjector<WebView3dsPaymentPresenter> {
  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  public WebView3dsPaymentPresenter_MembersInjector(Provider<OrdersModel> ordersModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    this.ordersModelProvider = ordersModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<WebView3dsPaymentPresenter> create(
      Provider<OrdersModel> ordersModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    return new WebView3dsPaymentPresenter_MembersInjector(ordersModelProvider, analyticsProvider);
  }

  /**
   * Fetches the orders model first and then analytics; a throw from the first provider leaves
   * analytics unset.
   */
  @Override
  public void injectMembers(WebView3dsPaymentPresenter instance) {
    injectOrdersModel(instance, ordersModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  /**
   * Writes the field directly with no check on the value.
   */
  public static void injectOrdersModel(WebView3dsPaymentPresenter instance, OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectAnalytics(WebView3dsPaymentPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }
}
