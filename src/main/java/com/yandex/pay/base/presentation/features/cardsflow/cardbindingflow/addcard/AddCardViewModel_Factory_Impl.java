package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard;

import C3.a_2;

import dagger.internal.DaggerGenerated;

import k3.e_2;

/**
 * Implements AddCardViewModel.Factory by forwarding create() to the delegate. Each call yields a
 * new view model.
 */
@DaggerGenerated
public final class AddCardViewModel_Factory_Impl implements AddCardViewModel.Factory {
  private final AddCardViewModel_Factory delegateFactory;

  AddCardViewModel_Factory_Impl(AddCardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddCardViewModel create() {
    return delegateFactory.get();
  }

  /**
   * The adapter is exposed as a_2 via e_2.a, matching the type the factories store.
   */
  public static a_2 create(
      AddCardViewModel_Factory delegateFactory) {
    return e_2.a(new AddCardViewModel_Factory_Impl(delegateFactory));
  }
}
