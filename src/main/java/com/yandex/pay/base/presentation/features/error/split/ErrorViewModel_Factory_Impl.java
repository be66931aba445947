/*
 * Adapts ErrorViewModel_Factory to the no-argument ErrorViewModel.Factory interface, forwarding
 * create() to the delegate's get(). The static helpers wrap one adapter in InstanceFactory, so
 * every lookup through that provider returns the same adapter.
 */
package com.yandex.pay.base.presentation.features.error.split;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class ErrorViewModel_Factory_Impl implements ErrorViewModel.Factory {
  private final ErrorViewModel_Factory delegateFactory;

  ErrorViewModel_Factory_Impl(ErrorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ErrorViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(ErrorViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ErrorViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same adapter as create(delegateFactory), typed as dagger.internal.Provider for callers that
   * need that interface.
   */
  public static dagger.internal.Provider createFactoryProvider(
      ErrorViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ErrorViewModel_Factory_Impl(delegateFactory));
  }
}
