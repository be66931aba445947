/*
 * Sets promoModel and analytics on a PromoPresenter. The two providers are stored at construction,
 * and injectMembers takes one value from each and assigns it through the static inject methods,
 * promo model first.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.mvp.business.model.PromoModel;

public final class PromoPresenter_MembersInjector implements MembersInjector<PromoPresenter> {
  private final Provider<PromoModel> promoModelProvider;

  private final Provider<IAnalyticsCommander> analyticsProvider;

  public PromoPresenter_MembersInjector(Provider<PromoModel> promoModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    this.promoModelProvider = promoModelProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<PromoPresenter> create(Provider<PromoModel> promoModelProvider,
      Provider<IAnalyticsCommander> analyticsProvider) {
    return new PromoPresenter_MembersInjector(promoModelProvider, analyticsProvider);
  }

  public static void injectAnalytics(PromoPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectPromoModel(PromoPresenter instance, PromoModel promoModel) {
    instance.promoModel = promoModel;
  }

  /**
   * Each call fetches both values again, so a repeated injection swaps in whatever the providers
   * return at that moment.
   */
  @Override
  public void injectMembers(PromoPresenter instance) {
    injectPromoModel(instance, promoModelProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }
}
