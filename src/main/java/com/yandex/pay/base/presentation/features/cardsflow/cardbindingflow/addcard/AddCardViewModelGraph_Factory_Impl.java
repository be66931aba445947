/*
 * Wraps AddCardViewModelGraph_Factory so it can serve as AddCardViewModelGraph.Factory; create
 * with no arguments delegates to get.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class AddCardViewModelGraph_Factory_Impl implements AddCardViewModelGraph.Factory {
  private final AddCardViewModelGraph_Factory delegateFactory;

  AddCardViewModelGraph_Factory_Impl(AddCardViewModelGraph_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddCardViewModelGraph create() {
    return delegateFactory.get();
  }

  public static Provider create(
      AddCardViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new AddCardViewModelGraph_Factory_Impl(delegateFactory));
  }

  /**
   * Same adapter as create, typed as dagger.internal.Provider; InstanceFactory's result satisfies
   * both Provider types.
   */
  public static dagger.internal.Provider createFactoryProvider(
      AddCardViewModelGraph_Factory delegateFactory) {
    return InstanceFactory.create(new AddCardViewModelGraph_Factory_Impl(delegateFactory));
  }
}
