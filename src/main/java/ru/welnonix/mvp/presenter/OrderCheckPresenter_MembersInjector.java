/*
 * Fills the five injectable fields of an OrderCheckPresenter from Provider objects. The
 * constructor and create only store the providers, and injectMembers resolves each one with get()
 * and hands it to that field's static setter. The setters assign the presenter's package-visible
 * fields directly and accept null without a check.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.model.configuration.configuration_interface.IAlriNoModel;
import ru.welnonix.mvp.model.model_interface.OrdersModel;
import ru.welnonix.mvp.model.model_impl.ResourceManager;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

/**
 * Stateless apart from its five providers, so one instance can inject many presenters.
 */
public final class OrderCheckPresenter_MembersInjector implements MembersInjector<OrderCheckPresenter> {
  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<IAlriNoModel> alriNoModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<ResourceManager> resourceManagerProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  /**
   * Each parameter has a distinct Provider type, so passing the providers in the wrong order does
   * not compile.
   */
  public OrderCheckPresenter_MembersInjector(Provider<OrdersModel> ordersModelProvider,
      Provider<IAlriNoModel> alriNoModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    this.ordersModelProvider = ordersModelProvider;
    this.alriNoModelProvider = alriNoModelProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.errorHandlerProvider = errorHandlerProvider;
  }

  /**
   * Returns the MembersInjector interface type, so callers do not depend on this concrete class.
   */
  public static MembersInjector<OrderCheckPresenter> create(
      Provider<OrdersModel> ordersModelProvider,
      Provider<IAlriNoModel> alriNoModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<ResourceManager> resourceManagerProvider,
      Provider<AppErrorHandler> errorHandlerProvider) {
    return new OrderCheckPresenter_MembersInjector(ordersModelProvider, alriNoModelProvider, analyticsProvider, resourceManagerProvider, errorHandlerProvider);
  }

  /**
   * Writes the fields in this order, calling get() on each provider every time it runs.
   * OrderCheckPresenter reads alriNoModel in its constructor right after
   * App.getAppComponent().inject(this), so that field must be non-null once injection returns.
   */
  @Override
  public void injectMembers(OrderCheckPresenter instance) {
    injectOrdersModel(instance, ordersModelProvider.get());
    injectAlriNoModel(instance, alriNoModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectResourceManager(instance, resourceManagerProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
  }

  public static void injectOrdersModel(OrderCheckPresenter instance, OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  /**
   * Runs second in injectMembers. If the ordersModel provider throws first, alriNoModel is never
   * set.
   */
  public static void injectAlriNoModel(OrderCheckPresenter instance,
      IAlriNoModel alriNoModel) {
    instance.alriNoModel = alriNoModel;
  }

  public static void injectAnalytics(OrderCheckPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectResourceManager(OrderCheckPresenter instance,
      ResourceManager resourceManager) {
    instance.resourceManager = resourceManager;
  }

  /**
   * Stores the handler that the presenter later attaches to and detaches from its view.
   */
  public static void injectErrorHandler(OrderCheckPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }
}
