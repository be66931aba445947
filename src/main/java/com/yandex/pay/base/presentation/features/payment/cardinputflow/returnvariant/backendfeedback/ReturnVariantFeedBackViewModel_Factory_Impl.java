/*
 * Adapts ReturnVariantFeedBackViewModel_Factory to the ReturnVariantFeedBackViewModel.Factory
 * interface, so create() on the interface forwards to the delegate's get(). The two static methods
 * each wrap a new adapter in an InstanceFactory, which hands back that same adapter on every get.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class ReturnVariantFeedBackViewModel_Factory_Impl implements ReturnVariantFeedBackViewModel.Factory {
  private final ReturnVariantFeedBackViewModel_Factory delegateFactory;

  ReturnVariantFeedBackViewModel_Factory_Impl(ReturnVariantFeedBackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReturnVariantFeedBackViewModel create() {
    // A new view model is built on each call, because the delegate resolves its providers afresh
    // every time.
    return delegateFactory.get();
  }

  /**
   * Wraps the adapter so it can be supplied as a Provider.
   */
  public static Provider create(ReturnVariantFeedBackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReturnVariantFeedBackViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same wrapping as the create overload, but returns it typed as
   * dagger.internal.Provider instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      ReturnVariantFeedBackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReturnVariantFeedBackViewModel_Factory_Impl(delegateFactory));
  }
}
