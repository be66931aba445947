/*
 * Adapts CardContinuousVariant3DSViewModel_Factory to CardContinuousVariant3DSViewModel.Factory:
 * create() delegates to get(), so each call returns a new view model. The constructor is
 * package-private, so code outside this package obtains the adapter only through the static
 * methods. Both static methods wrap one adapter in an InstanceFactory, so the returned provider
 * hands out that same adapter every time.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardContinuousVariant3DSViewModel_Factory_Impl implements CardContinuousVariant3DSViewModel.Factory {
  private final CardContinuousVariant3DSViewModel_Factory delegateFactory;

  CardContinuousVariant3DSViewModel_Factory_Impl(
      CardContinuousVariant3DSViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CardContinuousVariant3DSViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<CardContinuousVariant3DSViewModel.Factory> create(
      CardContinuousVariant3DSViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardContinuousVariant3DSViewModel_Factory_Impl(delegateFactory));
  }

  // Same body as create above; only the declared return type differs, javax.inject.Provider versus
  // dagger.internal.Provider.
  public static dagger.internal.Provider<CardContinuousVariant3DSViewModel.Factory> createFactoryProvider(
      CardContinuousVariant3DSViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CardContinuousVariant3DSViewModel_Factory_Impl(delegateFactory));
  }
}
