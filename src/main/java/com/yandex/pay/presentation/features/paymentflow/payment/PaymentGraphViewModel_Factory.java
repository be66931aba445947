/*
 * Builds PaymentGraphViewModel instances. get() pulls the router, payment interactor,
 * restart-payment handler and metrics from four providers, casts them and passes them to
 * newInstance. RestartPaymentHandler needs no import because it lives in this package. Like the
 * other view-model factories, this class does not implement Factory and is reached through
 * PaymentGraphViewModel_Factory_Impl.
 */
package com.yandex.pay.presentation.features.paymentflow.payment;

import javax.inject.Provider;

import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentGraphViewModel_Factory {
  private final Provider routerProvider;

  private final Provider paymentInteractorProvider;

  private final Provider restartPaymentHandlerProvider;

  private final Provider metricaProvider;

  public PaymentGraphViewModel_Factory(Provider routerProvider,
      Provider paymentInteractorProvider,
      Provider restartPaymentHandlerProvider,
      Provider metricaProvider) {
    this.routerProvider = routerProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.restartPaymentHandlerProvider = restartPaymentHandlerProvider;
    this.metricaProvider = metricaProvider;
  }

  public PaymentGraphViewModel get() {
    // Each call runs every provider and builds a new view model. The order router, interactor,
    // restart handler, metrics mirrors the constructor.
    return newInstance((FullscreenRouter) routerProvider.get(), (PaymentInteractor) paymentInteractorProvider.get(), (RestartPaymentHandler) restartPaymentHandlerProvider.get(), (Metrica) metricaProvider.get());
  }

  public static PaymentGraphViewModel_Factory create(Provider routerProvider,
      Provider paymentInteractorProvider,
      Provider restartPaymentHandlerProvider,
      Provider metricaProvider) {
    return new PaymentGraphViewModel_Factory(routerProvider, paymentInteractorProvider, restartPaymentHandlerProvider, metricaProvider);
  }

  /**
   * The parameters are typed, so swapping the router and metrics here is a compile error, unlike
   * in the Provider-based constructor.
   */
  public static PaymentGraphViewModel newInstance(FullscreenRouter router,
      PaymentInteractor paymentInteractor, RestartPaymentHandler restartPaymentHandler,
      Metrica metrica) {
    return new PaymentGraphViewModel(router, paymentInteractor, restartPaymentHandler, metrica);
  }
}
