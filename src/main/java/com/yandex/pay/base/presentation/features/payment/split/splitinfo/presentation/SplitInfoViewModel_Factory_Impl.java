/*
 * Implements SplitInfoViewModel.Factory by forwarding create(handle) to
 * SplitInfoViewModel_Factory.get(handle). Only the caller knows the SavedStateHandle, so it
 * travels with each create call. The static helpers put one adapter into an InstanceFactory, which
 * returns that same adapter on every lookup.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplitInfoViewModel_Factory_Impl implements SplitInfoViewModel.Factory {
  private final SplitInfoViewModel_Factory delegateFactory;

  SplitInfoViewModel_Factory_Impl(SplitInfoViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  // Forwards the caller's handle unchanged. Each call returns a new view model built with that
  // handle.
  @Override
  public SplitInfoViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider<SplitInfoViewModel.Factory> create(
      SplitInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SplitInfoViewModel_Factory_Impl(delegateFactory));
  }

  // Same as create(delegateFactory), but returns Dagger's internal Provider type. Each call makes
  // its own adapter.
  public static dagger.internal.Provider<SplitInfoViewModel.Factory> createFactoryProvider(
      SplitInfoViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SplitInfoViewModel_Factory_Impl(delegateFactory));
  }
}
