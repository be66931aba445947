/*
 * Sets the single analytics field of a ClearBasketPopupPresenter: injectMembers reads the stored
 * provider once per presenter and passes the value to the static setter, which can also be called
 * on its own.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;

public final class ClearBasketPopupPresenter_MembersInjector
    implements MembersInjector<ClearBasketPopupPresenter> {
  private final Provider<IAnalyticsCommander> analyticsProvider;

  public ClearBasketPopupPresenter_MembersInjector(Provider<IAnalyticsCommander> analyticsProvider) {
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<ClearBasketPopupPresenter> create(
      Provider<IAnalyticsCommander> analyticsProvider) {
    return new ClearBasketPopupPresenter_MembersInjector(analyticsProvider);
  }

  /**
   * A new get call on every injection, so instances are shared only if the binding is scoped.
   */
  @Override
  public void injectMembers(ClearBasketPopupPresenter instance) {
    injectAnalytics(instance, analyticsProvider.get());
  }

  public static void injectAnalytics(ClearBasketPopupPresenter instance,
      IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }
}
