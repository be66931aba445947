/*
 * Adapts BottomSheetNavViewModel_Factory to the BottomSheetNavViewModel.Factory interface, so code
 * holding only a SavedStateHandle can obtain a view model. create(SavedStateHandle) forwards
 * straight to the delegate's get. Both static methods wrap one new adapter in InstanceFactory, so
 * every get on the returned provider yields that same adapter.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class BottomSheetNavViewModel_Factory_Impl implements BottomSheetNavViewModel.Factory {
  private final BottomSheetNavViewModel_Factory delegateFactory;

  BottomSheetNavViewModel_Factory_Impl(BottomSheetNavViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BottomSheetNavViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * The new instance goes through InstanceFactory.create, and the result is typed Provider, not Factory.
   */
  public static Provider create(BottomSheetNavViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BottomSheetNavViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * This works like create(delegateFactory), but its result is typed as dagger.internal.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      BottomSheetNavViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BottomSheetNavViewModel_Factory_Impl(delegateFactory));
  }
}
