/*
 * Exposes PaymentLoadingViewModel_Factory through the PaymentLoadingViewModel.Factory interface.
 * create() calls the delegate's get(), giving a new view model per call.
 */
package com.yandex.pay.presentation.features.paymentflow.loading;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class PaymentLoadingViewModel_Factory_Impl implements PaymentLoadingViewModel.Factory {
  private final PaymentLoadingViewModel_Factory delegateFactory;

  PaymentLoadingViewModel_Factory_Impl(PaymentLoadingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentLoadingViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(
      PaymentLoadingViewModel_Factory delegateFactory) {
    // Each static call wraps a new adapter. The returned InstanceFactory hands back that one
    // adapter on every get().
    return InstanceFactory.create(new PaymentLoadingViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same body as create(Provider). It differs only in returning dagger.internal.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      PaymentLoadingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentLoadingViewModel_Factory_Impl(delegateFactory));
  }
}
