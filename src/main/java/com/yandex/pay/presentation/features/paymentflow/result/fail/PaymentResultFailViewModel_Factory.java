/*
 * Builds the view model for the failed-payment result screen from twelve dependencies, each held
 * behind its own Provider. The constructor and create only store the providers, so no dependency
 * is fetched until get() runs. get() then takes one value from every provider, casts it to its
 * concrete type and passes all twelve to newInstance, which calls the view model constructor in
 * the same fixed order. The companion Impl class wraps this factory so callers can obtain view
 * models through PaymentResultFailViewModel.Factory.
 */
package com.yandex.pay.presentation.features.paymentflow.result.fail;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cards.GetDefaultPaymentMethodUseCase;
import com.yandex.pay.base.core.usecases.cards.GetPaymentMethodsUseCase;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.domain.usecases.pluscard.PlusCardInteractor;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler;
import com.yandex.pay.presentation.features.paymentflow.payment.RestartPaymentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The only state is the providers, so one factory can serve any number of get() calls, and each
 * call yields a separate PaymentResultFailViewModel.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentResultFailViewModel_Factory {
  /**
   * The Provider fields are raw, so only the cast in get() ties each one to a type:
   * storeConfigProvider must yield a StoreConfig, routerProvider a FullscreenRouter, and so on
   * down the list.
   */
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider paymentInteractorProvider;

  private final Provider sessionIdProvider;

  private final Provider selectCardUseCaseProvider;

  private final Provider finishPaymentHandlerProvider;

  private final Provider metricaProvider;

  private final Provider restartPaymentHandlerProvider;

  private final Provider getPaymentMethodsUseCaseProvider;

  private final Provider getDefaultPaymentMethodUseCaseProvider;

  private final Provider plusCardInteractorProvider;

  private final Provider snackbarDataEmitterProvider;

  /**
   * Stores the providers without calling them or checking for null, so a null provider surfaces
   * only as a NullPointerException when get() dereferences it.
   */
  public PaymentResultFailViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider paymentInteractorProvider,
      Provider sessionIdProvider, Provider selectCardUseCaseProvider,
      Provider finishPaymentHandlerProvider, Provider metricaProvider,
      Provider restartPaymentHandlerProvider,
      Provider getPaymentMethodsUseCaseProvider,
      Provider getDefaultPaymentMethodUseCaseProvider,
      Provider plusCardInteractorProvider, Provider snackbarDataEmitterProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.selectCardUseCaseProvider = selectCardUseCaseProvider;
    this.finishPaymentHandlerProvider = finishPaymentHandlerProvider;
    this.metricaProvider = metricaProvider;
    this.restartPaymentHandlerProvider = restartPaymentHandlerProvider;
    this.getPaymentMethodsUseCaseProvider = getPaymentMethodsUseCaseProvider;
    this.getDefaultPaymentMethodUseCaseProvider = getDefaultPaymentMethodUseCaseProvider;
    this.plusCardInteractorProvider = plusCardInteractorProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
  }

  /**
   * Static entry point equivalent to the constructor, with the same parameter order; because all
   * twelve parameters share the same raw type, swapping two still compiles and fails only with a
   * ClassCastException once get() runs.
   */
  public static PaymentResultFailViewModel_Factory create(
      Provider storeConfigProvider, Provider routerProvider,
      Provider paymentInteractorProvider, Provider sessionIdProvider,
      Provider selectCardUseCaseProvider,
      Provider finishPaymentHandlerProvider, Provider metricaProvider,
      Provider restartPaymentHandlerProvider,
      Provider getPaymentMethodsUseCaseProvider,
      Provider getDefaultPaymentMethodUseCaseProvider,
      Provider plusCardInteractorProvider,
      Provider snackbarDataEmitterProvider) {
    return new PaymentResultFailViewModel_Factory(storeConfigProvider, routerProvider, paymentInteractorProvider, sessionIdProvider, selectCardUseCaseProvider, finishPaymentHandlerProvider, metricaProvider, restartPaymentHandlerProvider, getPaymentMethodsUseCaseProvider, getDefaultPaymentMethodUseCaseProvider, plusCardInteractorProvider, snackbarDataEmitterProvider);
  }

  /**
   * Does not use the providers, so a caller that already holds all twelve dependencies can build
   * the view model directly; the argument order mirrors the view model constructor.
   */
  public static PaymentResultFailViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, PaymentInteractor paymentInteractor, SessionId sessionId,
      SelectCardUseCase selectCardUseCase, FinishPaymentHandler finishPaymentHandler, Metrica metrica,
      RestartPaymentHandler restartPaymentHandler,
      GetPaymentMethodsUseCase getPaymentMethodsUseCase,
      GetDefaultPaymentMethodUseCase getDefaultPaymentMethodUseCase,
      PlusCardInteractor plusCardInteractor, SnackbarDataEmitter snackbarDataEmitter) {
    return new PaymentResultFailViewModel(storeConfig, router, paymentInteractor, sessionId, selectCardUseCase, finishPaymentHandler, metrica, restartPaymentHandler, getPaymentMethodsUseCase, getDefaultPaymentMethodUseCase, plusCardInteractor, snackbarDataEmitter);
  }

  public PaymentResultFailViewModel get() {
    // Java evaluates these arguments left to right, so the providers are queried in field order,
    // storeConfig first and snackbarDataEmitter last; if any get() or cast throws, the later
    // providers are not called and no view model is built.
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), (PaymentInteractor) paymentInteractorProvider.get(), (SessionId) sessionIdProvider.get(), (SelectCardUseCase) selectCardUseCaseProvider.get(), (FinishPaymentHandler) finishPaymentHandlerProvider.get(), (Metrica) metricaProvider.get(), (RestartPaymentHandler) restartPaymentHandlerProvider.get(), (GetPaymentMethodsUseCase) getPaymentMethodsUseCaseProvider.get(), (GetDefaultPaymentMethodUseCase) getDefaultPaymentMethodUseCaseProvider.get(), (PlusCardInteractor) plusCardInteractorProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get());
  }
}
