/*
 * Adapts CardReturnVariant3DSViewModel_Factory to the view model's own Factory interface. create()
 * forwards to the wrapped factory's get(), so each call yields a new view model. The static
 * helpers wrap one adapter in an InstanceFactory, so every lookup of that provider returns the
 * same adapter.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class CardReturnVariant3DSViewModel_Factory_Impl implements CardReturnVariant3DSViewModel.Factory {
  private final CardReturnVariant3DSViewModel_Factory delegateFactory;

  // Package-private, so code outside this package gets an adapter only through the static create
  // methods.
  CardReturnVariant3DSViewModel_Factory_Impl(CardReturnVariant3DSViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardReturnVariant3DSViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<CardReturnVariant3DSViewModel.Factory> create(
      CardReturnVariant3DSViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardReturnVariant3DSViewModel_Factory_Impl(delegateFactory));
  }

  // Same as create(delegateFactory), but typed as Dagger's own Provider interface. Each call
  // builds a separate adapter around the given delegate.
  public static dagger.internal.Provider<CardReturnVariant3DSViewModel.Factory> createFactoryProvider(
      CardReturnVariant3DSViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardReturnVariant3DSViewModel_Factory_Impl(delegateFactory));
  }
}
