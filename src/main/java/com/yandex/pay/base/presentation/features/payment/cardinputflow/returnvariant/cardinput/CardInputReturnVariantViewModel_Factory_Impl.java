/*
 * Implements CardInputReturnVariantViewModel.Factory by forwarding create(SavedStateHandle) to the
 * wrapped CardInputReturnVariantViewModel_Factory.get. The caller supplies the handle, and the
 * other nineteen dependencies come from that factory's providers.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CardInputReturnVariantViewModel_Factory_Impl implements CardInputReturnVariantViewModel.Factory {
  private final CardInputReturnVariantViewModel_Factory delegateFactory;

  CardInputReturnVariantViewModel_Factory_Impl(
      CardInputReturnVariantViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardInputReturnVariantViewModel create(SavedStateHandle savedStateHandle) {
    // Passes the handle through unchanged and builds a new view model on each call, so two calls
    // with the same handle give two separate instances.
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * Wraps one adapter in an InstanceFactory, so every get on the returned Provider yields that
   * same adapter. createFactoryProvider does the same, typed as dagger.internal.Provider.
   */
  public static Provider create(CardInputReturnVariantViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardInputReturnVariantViewModel_Factory_Impl(delegateFactory));
  }

  public static dagger.internal.Provider createFactoryProvider(
      CardInputReturnVariantViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardInputReturnVariantViewModel_Factory_Impl(delegateFactory));
  }
}
