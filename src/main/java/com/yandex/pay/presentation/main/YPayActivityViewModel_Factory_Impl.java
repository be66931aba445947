/*
 * Adapts a YPayActivityViewModel_Factory to the YPayActivityViewModel.Factory interface, so each
 * create(SavedStateHandle) call builds a fresh view model from the delegate with the handle the
 * caller passes.
 */
package com.yandex.pay.presentation.main;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class YPayActivityViewModel_Factory_Impl implements YPayActivityViewModel.Factory {
  private final YPayActivityViewModel_Factory delegateFactory;

  YPayActivityViewModel_Factory_Impl(YPayActivityViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The handle goes to the delegate unchanged.
   */
  @Override
  public YPayActivityViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one Impl with InstanceFactory.create. Because the constructor is package-private, this is
   * the entry point from other packages.
   */
  public static Provider create(YPayActivityViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new YPayActivityViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapping as create() but typed as dagger.internal.Provider. Each call builds a separate
   * Impl around the same delegate.
   */
  public static dagger.internal.Provider createFactoryProvider(
      YPayActivityViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new YPayActivityViewModel_Factory_Impl(delegateFactory));
  }
}
