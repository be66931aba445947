/*
 * Builds TriggerUpdateMiddleware from another middleware, UpdateUserPaymentMethodsMiddleware, plus
 * a MiddlewareEventStore, both resolved from providers, so the result holds a direct reference to
 * the payment-methods middleware it is given.
 */
package com.yandex.pay.base.data.middleware;

import javax.inject.Provider;

import com.yandex.pay.base.data.middleware.event.MiddlewareEventStore;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class TriggerUpdateMiddleware_Factory implements Factory<TriggerUpdateMiddleware> {
  /**
   * Whether this middleware and other consumers share one UpdateUserPaymentMethodsMiddleware
   * depends on this provider returning a cached instance; the factory itself does nothing to
   * ensure that.
   */
  private final Provider<UpdateUserPaymentMethodsMiddleware> paymentMethodsMiddlewareProvider;

  private final Provider<MiddlewareEventStore> middlewareEventStoreProvider;

  public TriggerUpdateMiddleware_Factory(
      Provider<UpdateUserPaymentMethodsMiddleware> paymentMethodsMiddlewareProvider,
      Provider<MiddlewareEventStore> middlewareEventStoreProvider) {
    this.paymentMethodsMiddlewareProvider = paymentMethodsMiddlewareProvider;
    this.middlewareEventStoreProvider = middlewareEventStoreProvider;
  }

  @Override
  public TriggerUpdateMiddleware get() {
    // The payment-methods middleware is resolved first and the event store second, matching
    // constructor order; each call yields a new TriggerUpdateMiddleware.
    return newInstance(paymentMethodsMiddlewareProvider.get(), middlewareEventStoreProvider.get());
  }

  public static TriggerUpdateMiddleware_Factory create(
      Provider<UpdateUserPaymentMethodsMiddleware> paymentMethodsMiddlewareProvider,
      Provider<MiddlewareEventStore> middlewareEventStoreProvider) {
    return new TriggerUpdateMiddleware_Factory(paymentMethodsMiddlewareProvider, middlewareEventStoreProvider);
  }

  public static TriggerUpdateMiddleware newInstance(
      UpdateUserPaymentMethodsMiddleware paymentMethodsMiddleware,
      MiddlewareEventStore middlewareEventStore) {
    return new TriggerUpdateMiddleware(paymentMethodsMiddleware, middlewareEventStore);
  }
}
