/*
 * Adapts CardInputViewModel_Factory to the CardInputViewModel.Factory interface. Each
 * create(savedStateHandle) is forwarded to the delegate's get, so every call builds a new view
 * model with that handle. Both static methods wrap one adapter in an InstanceFactory, which keeps
 * returning that single adapter; the two methods differ only in their declared provider type.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardInputViewModel_Factory_Impl implements CardInputViewModel.Factory {
  private final CardInputViewModel_Factory delegateFactory;

  CardInputViewModel_Factory_Impl(CardInputViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardInputViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider<CardInputViewModel.Factory> create(
      CardInputViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardInputViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider<CardInputViewModel.Factory> createFactoryProvider(
      CardInputViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardInputViewModel_Factory_Impl(delegateFactory));
  }
}
