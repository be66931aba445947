/*
 * Fills the three injected fields of an AnalyticsUtil instance from Dagger providers.
 * injectMembers takes one value from each provider in turn and passes it to the matching static
 * setter. The setters can also be called on their own when the values are already at hand.
 */
package ru.welnonix.util;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.data.repository.repository_interface.PrefsRepository;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.model.order.OrdersModel;

public final class AnalyticsUtil_MembersInjector implements MembersInjector<AnalyticsUtil> {
  private final Provider<IAnalyticsCommander> analyticsCommanderProvider;

  private final Provider<OrdersModel> ordersModelProvider;

  private final Provider<PrefsRepository> prefsProvider;

  public AnalyticsUtil_MembersInjector(Provider<IAnalyticsCommander> analyticsCommanderProvider,
      Provider<OrdersModel> ordersModelProvider, Provider<PrefsRepository> prefsProvider) {
    this.analyticsCommanderProvider = analyticsCommanderProvider;
    this.ordersModelProvider = ordersModelProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<AnalyticsUtil> create(
      Provider<IAnalyticsCommander> analyticsCommanderProvider,
      Provider<OrdersModel> ordersModelProvider, Provider<PrefsRepository> prefsProvider) {
    return new AnalyticsUtil_MembersInjector(analyticsCommanderProvider, ordersModelProvider, prefsProvider);
  }

  @Override
  public void injectMembers(AnalyticsUtil instance) {
    // Values are taken in declaration order, one get per provider on each call.
    injectAnalyticsCommander(instance, analyticsCommanderProvider.get());
    injectOrdersModel(instance, ordersModelProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * The setters assign the instance fields directly from the same package, so those fields must
   * stay accessible at package level for this class to compile.
   */
  public static void injectAnalyticsCommander(AnalyticsUtil instance,
      IAnalyticsCommander analyticsCommander) {
    instance.analyticsCommander = analyticsCommander;
  }

  public static void injectOrdersModel(AnalyticsUtil instance, OrdersModel ordersModel) {
    instance.ordersModel = ordersModel;
  }

  public static void injectPrefs(AnalyticsUtil instance, PrefsRepository prefs) {
    instance.prefs = prefs;
  }
}
