package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard;

import C3.a_2;

import dagger.internal.DaggerGenerated;

import k3.e_2;

/**
 * create() forwards to the delegate, so each call builds a new graph and reads all four holders
 * again.
 */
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

  public static a_2 create(
      AddCardViewModelGraph_Factory delegateFactory) {
    return e_2.a(new AddCardViewModelGraph_Factory_Impl(delegateFactory));
  }
}
