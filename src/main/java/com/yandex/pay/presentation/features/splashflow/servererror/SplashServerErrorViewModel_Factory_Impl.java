/*
 * Implements SplashServerErrorViewModel.Factory by forwarding create() to the wrapped
 * SplashServerErrorViewModel_Factory's get(), so each call produces a new view model. The static
 * helpers wrap a single adapter in an InstanceFactory, so the returned provider yields that same
 * adapter every time; the two differ only in the Provider type they declare.
 */
package com.yandex.pay.presentation.features.splashflow.servererror;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class SplashServerErrorViewModel_Factory_Impl implements SplashServerErrorViewModel.Factory {
  private final SplashServerErrorViewModel_Factory delegateFactory;

  SplashServerErrorViewModel_Factory_Impl(SplashServerErrorViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplashServerErrorViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(SplashServerErrorViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SplashServerErrorViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      SplashServerErrorViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SplashServerErrorViewModel_Factory_Impl(delegateFactory));
  }
}
