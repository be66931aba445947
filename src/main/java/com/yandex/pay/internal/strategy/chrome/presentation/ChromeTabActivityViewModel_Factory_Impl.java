/*
 * Adapts ChromeTabActivityViewModel_Factory to the ChromeTabActivityViewModel.Factory interface,
 * so callers pass a SavedStateHandle and receive a view model whose other dependencies come from
 * the delegate.
 */
package com.yandex.pay.internal.strategy.chrome.presentation;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class ChromeTabActivityViewModel_Factory_Impl implements ChromeTabActivityViewModel.Factory {
  private final ChromeTabActivityViewModel_Factory delegateFactory;

  ChromeTabActivityViewModel_Factory_Impl(ChromeTabActivityViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ChromeTabActivityViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one new adapter in an InstanceFactory, so the returned provider hands back that same
   * adapter every time. createFactoryProvider does the same but returns Dagger's own Provider
   * type.
   */
  public static Provider create(ChromeTabActivityViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChromeTabActivityViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      ChromeTabActivityViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ChromeTabActivityViewModel_Factory_Impl(delegateFactory));
  }
}
