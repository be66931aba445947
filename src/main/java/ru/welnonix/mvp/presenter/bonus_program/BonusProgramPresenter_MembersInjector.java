/*
 * Sets four fields of a BonusProgramPresenter through Dagger's MembersInjector: analytics, payment
 * interactor, error handler and loyalty interactor. The constructor and create only keep the
 * providers. injectMembers then calls get() on each and routes the result through a static setter
 * that assigns the presenter field.
 */
package ru.welnonix.mvp.presenter.bonus_program;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.welnonix.domain.interactor.payment.LoyalityBonusInteractor;
import ru.welnonix.domain.interactor.payment.PaymentInteractor;
import ru.welnonix.model.analytics.analytics_interface.IAnalyticsCommander;
import ru.welnonix.presentation.error.handler.AppErrorHandler;

public final class BonusProgramPresenter_MembersInjector implements MembersInjector<BonusProgramPresenter> {
  private final Provider<IAnalyticsCommander> analyticsProvider;

  private final Provider<PaymentInteractor> paymentInteractorProvider;

  private final Provider<AppErrorHandler> errorHandlerProvider;

  private final Provider<LoyalityBonusInteractor> loyaltyInteractorProvider;

  /**
   * Stores the providers without calling them, so nothing is resolved before injectMembers runs.
   */
  public BonusProgramPresenter_MembersInjector(Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<LoyalityBonusInteractor> loyaltyInteractorProvider) {
    this.analyticsProvider = analyticsProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.errorHandlerProvider = errorHandlerProvider;
    this.loyaltyInteractorProvider = loyaltyInteractorProvider;
  }

  public static MembersInjector<BonusProgramPresenter> create(
      Provider<IAnalyticsCommander> analyticsProvider,
      Provider<PaymentInteractor> paymentInteractorProvider,
      Provider<AppErrorHandler> errorHandlerProvider,
      Provider<LoyalityBonusInteractor> loyaltyInteractorProvider) {
    // Same as calling the constructor, offered as a static factory that takes the providers in the
    // same order.
    return new BonusProgramPresenter_MembersInjector(analyticsProvider, paymentInteractorProvider, errorHandlerProvider, loyaltyInteractorProvider);
  }

  @Override
  public void injectMembers(BonusProgramPresenter instance) {
    // Each get() runs at injection time, once per call of injectMembers, and fields are set in
    // this fixed order; an exception partway leaves the later fields untouched.
    injectAnalytics(instance, analyticsProvider.get());
    injectPaymentInteractor(instance, paymentInteractorProvider.get());
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectLoyaltyInteractor(instance, loyaltyInteractorProvider.get());
  }

  /**
   * The static setters can be used alone to set one field; they assign directly, so these
   * presenter fields cannot be private.
   */
  public static void injectAnalytics(BonusProgramPresenter instance, IAnalyticsCommander analytics) {
    instance.analytics = analytics;
  }

  public static void injectPaymentInteractor(BonusProgramPresenter instance,
      PaymentInteractor paymentInteractor) {
    instance.paymentInteractor = paymentInteractor;
  }

  public static void injectErrorHandler(BonusProgramPresenter instance,
      AppErrorHandler errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectLoyaltyInteractor(BonusProgramPresenter instance,
      LoyalityBonusInteractor loyaltyInteractor) {
    instance.loyaltyInteractor = loyaltyInteractor;
  }
}
