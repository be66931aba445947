/*
 * Builds FinishPaymentHandler objects from six providers: router, metrics, payment-result
 * repository, payment session controller, internal SDK dependencies and payment session key.
 * Unlike the view-model factories, it implements Dagger's Factory, so it is itself a provider of
 * the handler. That handler is the type the loading and 3DS view-model factories cast their
 * finishHandlerProvider results to.
 */
package com.yandex.pay.presentation.features.paymentflow.payment;

import javax.inject.Provider;

import com.yandex.pay.InternalSdkDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository;
import com.yandex.pay.session.PaymentSessionController;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * get() below stores nothing, so each call returns a new handler despite the ActivityScope named
 * here.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class FinishPaymentHandler_Factory implements Factory {
  private final Provider routerProvider;

  private final Provider metricaProvider;

  private final Provider resultRepositoryProvider;

  private final Provider paymentSessionControllerProvider;

  private final Provider sdkDependenciesProvider;

  private final Provider paymentSessionKeyProvider;

  /**
   * The six parameters all have the type Provider. Passing them out of order compiles,
   * and only the casts in get() reveal the mistake.
   */
  public FinishPaymentHandler_Factory(Provider routerProvider,
      Provider metricaProvider, Provider resultRepositoryProvider,
      Provider paymentSessionControllerProvider,
      Provider sdkDependenciesProvider,
      Provider paymentSessionKeyProvider) {
    this.routerProvider = routerProvider;
    this.metricaProvider = metricaProvider;
    this.resultRepositoryProvider = resultRepositoryProvider;
    this.paymentSessionControllerProvider = paymentSessionControllerProvider;
    this.sdkDependenciesProvider = sdkDependenciesProvider;
    this.paymentSessionKeyProvider = paymentSessionKeyProvider;
  }

  @Override
  public FinishPaymentHandler get() {
    // All six fetches finish before the handler is built. If any provider throws, no handler is
    // created and the values already fetched are dropped.
    return newInstance((FullscreenRouter) routerProvider.get(), (Metrica) metricaProvider.get(), (IPaymentResultRepository) resultRepositoryProvider.get(), (PaymentSessionController) paymentSessionControllerProvider.get(), (InternalSdkDependencies) sdkDependenciesProvider.get(), (PaymentSessionKey) paymentSessionKeyProvider.get());
  }

  /**
   * Static counterpart of the constructor, using the same six-slot order and adding no checks.
   */
  public static FinishPaymentHandler_Factory create(Provider routerProvider,
      Provider metricaProvider,
      Provider resultRepositoryProvider,
      Provider paymentSessionControllerProvider,
      Provider sdkDependenciesProvider,
      Provider paymentSessionKeyProvider) {
    return new FinishPaymentHandler_Factory(routerProvider, metricaProvider, resultRepositoryProvider, paymentSessionControllerProvider, sdkDependenciesProvider, paymentSessionKeyProvider);
  }

  /**
   * Typed entry for callers that already hold all six values. It skips providers and returns a new
   * handler on each call.
   */
  public static FinishPaymentHandler newInstance(FullscreenRouter router, Metrica metrica,
      IPaymentResultRepository resultRepository,
      PaymentSessionController paymentSessionController, InternalSdkDependencies sdkDependencies,
      PaymentSessionKey paymentSessionKey) {
    return new FinishPaymentHandler(router, metrica, resultRepository, paymentSessionController, sdkDependencies, paymentSessionKey);
  }
}
