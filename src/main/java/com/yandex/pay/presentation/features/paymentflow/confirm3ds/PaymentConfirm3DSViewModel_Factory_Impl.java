/*
 * Adapts PaymentConfirm3DSViewModel_Factory to the PaymentConfirm3DSViewModel.Factory interface.
 * create() forwards to the delegate's get(), so every call yields a new view model, and the static
 * methods wrap one adapter in an InstanceFactory provider.
 */
package com.yandex.pay.presentation.features.paymentflow.confirm3ds;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class PaymentConfirm3DSViewModel_Factory_Impl implements PaymentConfirm3DSViewModel.Factory {
  private final PaymentConfirm3DSViewModel_Factory delegateFactory;

  PaymentConfirm3DSViewModel_Factory_Impl(PaymentConfirm3DSViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PaymentConfirm3DSViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(
      PaymentConfirm3DSViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentConfirm3DSViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same body as create(Provider) above. Only the declared return type differs, and
   * InstanceFactory satisfies both provider types.
   */
  public static dagger.internal.Provider createFactoryProvider(
      PaymentConfirm3DSViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new PaymentConfirm3DSViewModel_Factory_Impl(delegateFactory));
  }
}
