/*
 * Builds the view model for the successful-payment result screen from seven dependencies, each
 * reached through its own Provider. Construction only stores the providers. get() queries each one
 * in field order, casts the results and passes them to newInstance, which forwards them unchanged
 * to the view model constructor. Each get() call returns a new view model.
 */
package com.yandex.pay.presentation.features.paymentflow.result.success;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentResultSuccessViewModel_Factory {
  /**
   * The Provider fields are raw, so only the cast in get() binds each one to its type:
   * storeConfigProvider must supply a StoreConfig, routerProvider a FullscreenRouter, and so on.
   */
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider paymentInteractorProvider;

  private final Provider finishPaymentHandlerProvider;

  private final Provider metricaProvider;

  private final Provider getUserDetailsUseCaseProvider;

  private final Provider snackbarDataEmitterProvider;

  /**
   * The providers are not checked for null here, so a null one fails with a NullPointerException
   * only when get() is called.
   */
  public PaymentResultSuccessViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider paymentInteractorProvider,
      Provider finishPaymentHandlerProvider, Provider metricaProvider,
      Provider getUserDetailsUseCaseProvider,
      Provider snackbarDataEmitterProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.finishPaymentHandlerProvider = finishPaymentHandlerProvider;
    this.metricaProvider = metricaProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
  }

  /**
   * Equivalent to the constructor; every parameter is a raw Provider, so swapping two still
   * compiles and throws a ClassCastException only once get() runs.
   */
  public static PaymentResultSuccessViewModel_Factory create(
      Provider storeConfigProvider, Provider routerProvider,
      Provider paymentInteractorProvider,
      Provider finishPaymentHandlerProvider, Provider metricaProvider,
      Provider getUserDetailsUseCaseProvider,
      Provider snackbarDataEmitterProvider) {
    return new PaymentResultSuccessViewModel_Factory(storeConfigProvider, routerProvider, paymentInteractorProvider, finishPaymentHandlerProvider, metricaProvider, getUserDetailsUseCaseProvider, snackbarDataEmitterProvider);
  }

  /**
   * Direct construction path for callers that already hold all seven dependencies, without going
   * through the providers.
   */
  public static PaymentResultSuccessViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, PaymentInteractor paymentInteractor,
      FinishPaymentHandler finishPaymentHandler, Metrica metrica,
      GetUserDetailsUseCase getUserDetailsUseCase, SnackbarDataEmitter snackbarDataEmitter) {
    return new PaymentResultSuccessViewModel(storeConfig, router, paymentInteractor, finishPaymentHandler, metrica, getUserDetailsUseCase, snackbarDataEmitter);
  }

  public PaymentResultSuccessViewModel get() {
    // Arguments are evaluated left to right, so a provider that throws or a cast that fails stops
    // the call before the later providers are queried.
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), (PaymentInteractor) paymentInteractorProvider.get(), (FinishPaymentHandler) finishPaymentHandlerProvider.get(), (Metrica) metricaProvider.get(), (GetUserDetailsUseCase) getUserDetailsUseCaseProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get());
  }
}
