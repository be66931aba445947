/*
 * Adapts the view-model factory to BottomSheetBackendFeedBackViewModel.Factory, so callers can ask
 * for a view model with no arguments. create() forwards to the delegate's get(). The two static
 * helpers each wrap one new adapter in InstanceFactory, whose provider hands back that same
 * adapter on every get().
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class BottomSheetBackendFeedBackViewModel_Factory_Impl implements BottomSheetBackendFeedBackViewModel.Factory {
  private final BottomSheetBackendFeedBackViewModel_Factory delegateFactory;

  BottomSheetBackendFeedBackViewModel_Factory_Impl(
      BottomSheetBackendFeedBackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BottomSheetBackendFeedBackViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(
      BottomSheetBackendFeedBackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BottomSheetBackendFeedBackViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Does the same wrapping as create, but the result is typed as Dagger's own Provider interface
   * instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      BottomSheetBackendFeedBackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BottomSheetBackendFeedBackViewModel_Factory_Impl(delegateFactory));
  }
}
