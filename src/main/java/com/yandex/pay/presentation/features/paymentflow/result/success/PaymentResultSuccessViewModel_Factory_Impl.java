/*
 * Exposes PaymentResultSuccessViewModel_Factory through the PaymentResultSuccessViewModel.Factory
 * interface: create() forwards to the wrapped factory's get(), so every call yields a new view
 * model. Both static helpers build one adapter and wrap it in an InstanceFactory, which returns
 * that same adapter on each get(); they differ only in the declared Provider type they return.
 */
package com.yandex.pay.presentation.features.paymentflow.result.success;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class PaymentResultSuccessViewModel_Factory_Impl implements PaymentResultSuccessViewModel.Factory {
  private final PaymentResultSuccessViewModel_Factory delegateFactory;

  PaymentResultSuccessViewModel_Factory_Impl(PaymentResultSuccessViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentResultSuccessViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(PaymentResultSuccessViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentResultSuccessViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      PaymentResultSuccessViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentResultSuccessViewModel_Factory_Impl(delegateFactory));
  }
}
