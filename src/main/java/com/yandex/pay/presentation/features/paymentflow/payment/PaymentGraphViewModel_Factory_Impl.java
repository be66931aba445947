/*
 * Presents PaymentGraphViewModel_Factory as PaymentGraphViewModel.Factory. create() delegates to
 * get(), so each call yields a new view model, and the static methods wrap a fresh adapter in an
 * InstanceFactory.
 */
package com.yandex.pay.presentation.features.paymentflow.payment;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class PaymentGraphViewModel_Factory_Impl implements PaymentGraphViewModel.Factory {
  private final PaymentGraphViewModel_Factory delegateFactory;

  PaymentGraphViewModel_Factory_Impl(PaymentGraphViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentGraphViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(
      PaymentGraphViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentGraphViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to create(Provider) except that it returns dagger.internal.Provider. Each call wraps
   * a separate adapter around the same delegate.
   */
  public static dagger.internal.Provider createFactoryProvider(
      PaymentGraphViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentGraphViewModel_Factory_Impl(delegateFactory));
  }
}
