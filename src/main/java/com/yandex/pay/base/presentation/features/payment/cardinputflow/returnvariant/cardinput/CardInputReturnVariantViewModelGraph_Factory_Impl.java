/*
 * Lets callers obtain CardInputReturnVariantViewModelGraph through its Factory interface. The
 * no-argument create() forwards to the wrapped CardInputReturnVariantViewModelGraph_Factory.get(),
 * which builds a new graph from its providers on each call. The static methods wrap one adapter in
 * an InstanceFactory so that injection can supply it as a Provider.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CardInputReturnVariantViewModelGraph_Factory_Impl implements CardInputReturnVariantViewModelGraph.Factory {
  private final CardInputReturnVariantViewModelGraph_Factory delegateFactory;

  CardInputReturnVariantViewModelGraph_Factory_Impl(
      CardInputReturnVariantViewModelGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardInputReturnVariantViewModelGraph create() {
    // No arguments cross this boundary; every dependency of the graph comes from the delegate's
    // providers.
    return delegateFactory.get();
  }

  /**
   * Overloads create by parameter list and returns the adapter wrapped as a Provider.
   */
  public static Provider create(
      CardInputReturnVariantViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new CardInputReturnVariantViewModelGraph_Factory_Impl(delegateFactory));
  }

  /**
   * Returns the same wrapping, typed as dagger.internal.Provider rather than
   * javax.inject.Provider.
   */
  public static dagger.internal.Provider createFactoryProvider(
      CardInputReturnVariantViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new CardInputReturnVariantViewModelGraph_Factory_Impl(delegateFactory));
  }
}
