/*
 * Lets callers obtain an AddCardLoadingViewModel through the argument-free
 * AddCardLoadingViewModel.Factory interface by forwarding create() to the delegate's get(). Both
 * static helpers wrap a single adapter in InstanceFactory. The provider they return therefore
 * always yields that one adapter, while each create() on the adapter still makes a new view model.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class AddCardLoadingViewModel_Factory_Impl implements AddCardLoadingViewModel.Factory {
  private final AddCardLoadingViewModel_Factory delegateFactory;

  AddCardLoadingViewModel_Factory_Impl(AddCardLoadingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddCardLoadingViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(
      AddCardLoadingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddCardLoadingViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      AddCardLoadingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddCardLoadingViewModel_Factory_Impl(delegateFactory));
  }
}
