/*
 * Exposes BillingContactListViewModel_Factory through the view model's Factory interface, so
 * callers pass a SavedStateHandle and get a new view model. The static methods wrap one adapter in
 * a Dagger provider.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class BillingContactListViewModel_Factory_Impl implements BillingContactListViewModel.Factory {
  private final BillingContactListViewModel_Factory delegateFactory;

  BillingContactListViewModel_Factory_Impl(BillingContactListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BillingContactListViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  public static Provider create(
      BillingContactListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BillingContactListViewModel_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same adapter as create, but returns Dagger's internal Provider type instead of the
   * javax.inject one.
   */
  public static dagger.internal.Provider createFactoryProvider(
      BillingContactListViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BillingContactListViewModel_Factory_Impl(delegateFactory));
  }
}
