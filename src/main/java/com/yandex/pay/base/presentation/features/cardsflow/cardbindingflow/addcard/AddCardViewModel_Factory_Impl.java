/*
 * Exposes AddCardViewModel_Factory through the AddCardViewModel.Factory interface. The no-argument
 * create defers to the delegate's get, which pulls every dependency from its providers.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class AddCardViewModel_Factory_Impl implements AddCardViewModel.Factory {
  private final AddCardViewModel_Factory delegateFactory;

  AddCardViewModel_Factory_Impl(AddCardViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddCardViewModel create() {
    // Holds no state; every call yields a new view model from the delegate.
    return delegateFactory.get();
  }

  /**
   * The adapter is exposed as Provider via InstanceFactory.create, matching the type the factories store.
   */
  public static Provider create(
      AddCardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddCardViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Same wrapper as create, but typed as dagger.internal.Provider for callers that expect that
   * type.
   */
  public static dagger.internal.Provider createFactoryProvider(
      AddCardViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddCardViewModel_Factory_Impl(delegateFactory));
  }
}
