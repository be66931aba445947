/*
 * Adapts PaymentResultFailViewModel_Factory to the PaymentResultFailViewModel.Factory interface,
 * so each create() call builds a fresh view model through the wrapped factory's get(). Both static
 * helpers wrap one adapter in an InstanceFactory, which gives a provider that hands back that same
 * adapter every time, and they differ only in the declared Provider type.
 */
package com.yandex.pay.presentation.features.paymentflow.result.fail;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class PaymentResultFailViewModel_Factory_Impl implements PaymentResultFailViewModel.Factory {
  private final PaymentResultFailViewModel_Factory delegateFactory;

  PaymentResultFailViewModel_Factory_Impl(PaymentResultFailViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentResultFailViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(PaymentResultFailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentResultFailViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      PaymentResultFailViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentResultFailViewModel_Factory_Impl(delegateFactory));
  }
}
