/*
 * Exposes ReturnVariantLoadingViewModel_Factory through the ReturnVariantLoadingViewModel.Factory
 * interface. create() delegates to get() on the wrapped factory, so each call makes a new view
 * model. The static methods wrap a single adapter in an InstanceFactory, so every lookup of that
 * provider returns the same adapter.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading;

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
public final class ReturnVariantLoadingViewModel_Factory_Impl implements ReturnVariantLoadingViewModel.Factory {
  private final ReturnVariantLoadingViewModel_Factory delegateFactory;

  // Package-private, so outside code reaches the adapter through the static methods.
  ReturnVariantLoadingViewModel_Factory_Impl(
      ReturnVariantLoadingViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public ReturnVariantLoadingViewModel create() {
    return delegateFactory.get();
  }

  public static Provider<ReturnVariantLoadingViewModel.Factory> create(
      ReturnVariantLoadingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReturnVariantLoadingViewModel_Factory_Impl(delegateFactory));
  }

  // Variant of create(delegateFactory) typed as Dagger's internal Provider. Each call still wraps
  // a separate adapter around the delegate.
  public static dagger.internal.Provider<ReturnVariantLoadingViewModel.Factory> createFactoryProvider(
      ReturnVariantLoadingViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new ReturnVariantLoadingViewModel_Factory_Impl(delegateFactory));
  }
}
