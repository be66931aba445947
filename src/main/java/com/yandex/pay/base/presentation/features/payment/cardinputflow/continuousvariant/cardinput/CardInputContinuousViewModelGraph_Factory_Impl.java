/*
 * Adapts CardInputContinuousViewModelGraph_Factory to the
 * CardInputContinuousViewModelGraph.Factory interface: create() forwards to the delegate's get(),
 * so each call returns a new graph object. Both static methods wrap a single adapter in an
 * InstanceFactory, which returns that same adapter on every get.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardInputContinuousViewModelGraph_Factory_Impl implements CardInputContinuousViewModelGraph.Factory {
  private final CardInputContinuousViewModelGraph_Factory delegateFactory;

  CardInputContinuousViewModelGraph_Factory_Impl(
      CardInputContinuousViewModelGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardInputContinuousViewModelGraph create() {
    return delegateFactory.get();
  }

  public static Provider<CardInputContinuousViewModelGraph.Factory> create(
      CardInputContinuousViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new CardInputContinuousViewModelGraph_Factory_Impl(delegateFactory));
  }

  // Same body as create above; only the declared return type differs, javax.inject.Provider versus
  // dagger.internal.Provider.
  public static dagger.internal.Provider<CardInputContinuousViewModelGraph.Factory> createFactoryProvider(
      CardInputContinuousViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new CardInputContinuousViewModelGraph_Factory_Impl(delegateFactory));
  }
}
