package com.yandex.pay.presentation.features.splashflow.splash;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

/**
 * Adapts SplashViewModel.Factory to the delegate. Every create() call returns a new view model.
 */
@DaggerGenerated
public final class SplashViewModel_Factory_Impl implements SplashViewModel.Factory {
  private final SplashViewModel_Factory delegateFactory;

  SplashViewModel_Factory_Impl(SplashViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public SplashViewModel create() {
    return delegateFactory.get();
  }

  /**
   * Wraps a single Impl with InstanceFactory.create. Because the constructor is package-private,
   * this is the way to obtain one from outside the package.
   */
  public static Provider create(SplashViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SplashViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      SplashViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new SplashViewModel_Factory_Impl(delegateFactory));
  }
}
