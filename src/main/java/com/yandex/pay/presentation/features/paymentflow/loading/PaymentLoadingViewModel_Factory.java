/*
 * Builds PaymentLoadingViewModel instances. get() pulls the store config, router, user-details use
 * case, payment interactor and finish-payment handler from five providers, casts them and passes
 * them to newInstance, which calls the constructor. Like the 3DS factory, it does not implement
 * Factory. It is reached through PaymentLoadingViewModel_Factory_Impl, whose create() calls get().
 */
package com.yandex.pay.presentation.features.paymentflow.loading;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentLoadingViewModel_Factory {
  /**
   * Each raw Provider field is read only in get(), where its result is cast to the type the
   * constructor expects.
   */
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider getUserDetailsUseCaseProvider;

  private final Provider paymentInteractorProvider;

  private final Provider finishHandlerProvider;

  /**
   * All five parameters share the type Provider, so the compiler cannot catch two passed
   * in the wrong slot. Such a mistake surfaces as a ClassCastException in get().
   */
  public PaymentLoadingViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider,
      Provider getUserDetailsUseCaseProvider,
      Provider paymentInteractorProvider,
      Provider finishHandlerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.finishHandlerProvider = finishHandlerProvider;
  }

  public PaymentLoadingViewModel get() {
    // The cast order differs from the 3DS factory: here the router is second and the interactor
    // fourth, matching this constructor's parameter list. Each call builds a fresh view model.
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), (GetUserDetailsUseCase) getUserDetailsUseCaseProvider.get(), (PaymentInteractor) paymentInteractorProvider.get(), (FinishPaymentHandler) finishHandlerProvider.get());
  }

  /**
   * Static entry point for building this factory. It adds no checks, so the same five-slot order
   * applies.
   */
  public static PaymentLoadingViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider,
      Provider getUserDetailsUseCaseProvider,
      Provider paymentInteractorProvider,
      Provider finishHandlerProvider) {
    return new PaymentLoadingViewModel_Factory(storeConfigProvider, routerProvider, getUserDetailsUseCaseProvider, paymentInteractorProvider, finishHandlerProvider);
  }

  /**
   * These parameters are typed, unlike those of the Provider-based constructor, so the compiler
   * catches arguments of different types passed in the wrong slot. Each call returns a new view
   * model.
   */
  public static PaymentLoadingViewModel newInstance(StoreConfig storeConfig, FullscreenRouter router,
      GetUserDetailsUseCase getUserDetailsUseCase, PaymentInteractor paymentInteractor,
      FinishPaymentHandler finishHandler) {
    return new PaymentLoadingViewModel(storeConfig, router, getUserDetailsUseCase, paymentInteractor, finishHandler);
  }
}
