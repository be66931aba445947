/*
 * Adapts CashbackViewModel_Factory to CashbackViewModel.Factory. A call to
 * create(savedStateHandle) simply delegates to get(savedStateHandle). Both static methods build
 * one adapter and wrap it in InstanceFactory, so that provider always returns the same adapter
 * instance.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CashbackViewModel_Factory_Impl implements CashbackViewModel.Factory {
  private final CashbackViewModel_Factory delegateFactory;

  CashbackViewModel_Factory_Impl(CashbackViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CashbackViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider create(CashbackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CashbackViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same wrapper as create(delegateFactory), but returns it as dagger.internal.Provider
   * instead of javax.inject.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      CashbackViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CashbackViewModel_Factory_Impl(delegateFactory));
  }
}
