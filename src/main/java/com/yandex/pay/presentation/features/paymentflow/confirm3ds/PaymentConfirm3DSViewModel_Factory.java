/*
 * Builds PaymentConfirm3DSViewModel instances from five providers. get() pulls the store config,
 * payment interactor, web view facade provider, full-screen router and finish-payment handler,
 * casts each one and passes them to newInstance, which calls the view model constructor. The class
 * does not implement Dagger's Factory. PaymentConfirm3DSViewModel_Factory_Impl holds one of these
 * and calls get() from its own create().
 */
package com.yandex.pay.presentation.features.paymentflow.confirm3ds;

import javax.inject.Provider;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor;
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaymentConfirm3DSViewModel_Factory {
  /**
   * The fields are raw javax.inject.Provider values, one for each view model constructor argument.
   * They are stored with no null check, so a null provider fails only when get() dereferences it.
   */
  private final Provider storeConfigProvider;

  private final Provider paymentInteractorProvider;

  private final Provider webViewFacadeProvider;

  private final Provider routerProvider;

  private final Provider finishHandlerProvider;

  public PaymentConfirm3DSViewModel_Factory(Provider storeConfigProvider,
      Provider paymentInteractorProvider,
      Provider webViewFacadeProvider,
      Provider routerProvider,
      Provider finishHandlerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.paymentInteractorProvider = paymentInteractorProvider;
    this.webViewFacadeProvider = webViewFacadeProvider;
    this.routerProvider = routerProvider;
    this.finishHandlerProvider = finishHandlerProvider;
  }

  public PaymentConfirm3DSViewModel get() {
    // Every provider has the type Provider, so a swapped argument in create() still
    // compiles. The mistake only shows up here, as a ClassCastException. The fetch order follows
    // the newInstance parameter list.
    return newInstance((StoreConfig) storeConfigProvider.get(), (PaymentInteractor) paymentInteractorProvider.get(), (WebViewFacadeProvider) webViewFacadeProvider.get(), (FullscreenRouter) routerProvider.get(), (FinishPaymentHandler) finishHandlerProvider.get());
  }

  /**
   * Static counterpart of the constructor with no checks of its own. Arguments must come in the
   * same order: store config, interactor, web view facade, router, finish handler.
   */
  public static PaymentConfirm3DSViewModel_Factory create(
      Provider storeConfigProvider,
      Provider paymentInteractorProvider,
      Provider webViewFacadeProvider,
      Provider routerProvider,
      Provider finishHandlerProvider) {
    return new PaymentConfirm3DSViewModel_Factory(storeConfigProvider, paymentInteractorProvider, webViewFacadeProvider, routerProvider, finishHandlerProvider);
  }

  /**
   * Takes already resolved values, so a caller can build the view model without providers. Each
   * call returns a new object because it uses new.
   */
  public static PaymentConfirm3DSViewModel newInstance(StoreConfig storeConfig,
      PaymentInteractor paymentInteractor, WebViewFacadeProvider webViewFacadeProvider,
      FullscreenRouter router, FinishPaymentHandler finishPaymentHandler) {
    return new PaymentConfirm3DSViewModel(storeConfig, paymentInteractor, webViewFacadeProvider, router, finishPaymentHandler);
  }
}
