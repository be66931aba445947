/*
 * Exposes AddCardConfirm3DSViewModel.Factory by delegation: create() returns
 * delegateFactory.get(), so each call yields a new view model. The static create and
 * createFactoryProvider each build one adapter and wrap it in InstanceFactory. They differ only in
 * whether the result is typed as javax.inject.Provider or as Dagger's internal Provider.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class AddCardConfirm3DSViewModel_Factory_Impl implements AddCardConfirm3DSViewModel.Factory {
  private final AddCardConfirm3DSViewModel_Factory delegateFactory;

  AddCardConfirm3DSViewModel_Factory_Impl(AddCardConfirm3DSViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AddCardConfirm3DSViewModel create() {
    return delegateFactory.get();
  }

  public static Provider create(
      AddCardConfirm3DSViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddCardConfirm3DSViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      AddCardConfirm3DSViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new AddCardConfirm3DSViewModel_Factory_Impl(delegateFactory));
  }
}
