/*
 * Implements CardListViewModel.Factory by passing the caller's SavedStateHandle straight to the
 * delegate's get(handle), so each create(handle) makes a new view model bound to that handle. The
 * static helpers wrap one adapter in InstanceFactory and return it as either javax.inject.Provider
 * or Dagger's internal Provider.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardlist;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CardListViewModel_Factory_Impl implements CardListViewModel.Factory {
  private final CardListViewModel_Factory delegateFactory;

  CardListViewModel_Factory_Impl(CardListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardListViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  public static Provider create(CardListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardListViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      CardListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardListViewModel_Factory_Impl(delegateFactory));
  }
}
