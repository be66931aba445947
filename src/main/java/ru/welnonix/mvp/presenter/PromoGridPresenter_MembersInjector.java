/*
 * Sets the promoModel field of a PromoGridPresenter. The provider is stored at construction, and
 * injectMembers takes a PromoModel from it and assigns it through injectPromoModel.
 */
package ru.welnonix.mvp.presenter;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.mvp.business.model.PromoModel;

public final class PromoGridPresenter_MembersInjector implements MembersInjector<PromoGridPresenter> {
  private final Provider<PromoModel> promoModelProvider;

  public PromoGridPresenter_MembersInjector(Provider<PromoModel> promoModelProvider) {
    this.promoModelProvider = promoModelProvider;
  }

  public static MembersInjector<PromoGridPresenter> create(Provider<PromoModel> promoModelProvider) {
    return new PromoGridPresenter_MembersInjector(promoModelProvider);
  }

  public static void injectPromoModel(PromoGridPresenter instance, PromoModel promoModel) {
    instance.promoModel = promoModel;
  }

  /**
   * Each call fetches from the provider again, so a repeated injection may replace the field with
   * a different PromoModel.
   */
  @Override
  public void injectMembers(PromoGridPresenter instance) {
    injectPromoModel(instance, promoModelProvider.get());
  }
}
