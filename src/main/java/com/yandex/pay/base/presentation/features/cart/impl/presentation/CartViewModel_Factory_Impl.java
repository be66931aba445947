/*
 * Adapts CartViewModel_Factory to the CartViewModel.Factory interface. A call to create(state)
 * forwards the state to the delegate's get(state). Both static methods wrap a single new adapter
 * in InstanceFactory, so the provider they return always yields that same adapter object.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CartViewModel_Factory_Impl implements CartViewModel.Factory {
  private final CartViewModel_Factory delegateFactory;

  CartViewModel_Factory_Impl(CartViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CartViewModel create(SavedStateHandle state) {
    return delegateFactory.get(state);
  }

  /**
   * Returns the javax.inject.Provider form. createFactoryProvider below builds the same wrapper,
   * typed as dagger.internal.Provider.
   */
  public static Provider create(CartViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CartViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      CartViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CartViewModel_Factory_Impl(delegateFactory));
  }
}
