/*
 * Adapts BindCard3dsViewModel_Factory to BindCard3dsViewModel.Factory by forwarding each create()
 * to the delegate's get().
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.bindcard3ds;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class BindCard3dsViewModel_Factory_Impl implements BindCard3dsViewModel.Factory {
  /**
   * This field is the only state and is set once in the package-private constructor. Code outside
   * the package reaches this class only through the static methods.
   */
  private final BindCard3dsViewModel_Factory delegateFactory;

  BindCard3dsViewModel_Factory_Impl(BindCard3dsViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BindCard3dsViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(BindCard3dsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BindCard3dsViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Identical to create above except for the dagger.internal.Provider return type. Each call wraps
   * a new Impl around the delegate.
   */
  public static dagger.internal.Provider createFactoryProvider(
      BindCard3dsViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BindCard3dsViewModel_Factory_Impl(delegateFactory));
  }
}
