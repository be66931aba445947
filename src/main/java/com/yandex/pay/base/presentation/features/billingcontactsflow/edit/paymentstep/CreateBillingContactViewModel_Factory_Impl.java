/*
 * Adapts CreateBillingContactViewModel_Factory to the CreateBillingContactViewModel.Factory
 * interface. Code that holds that interface then needs only a SavedStateHandle, while the delegate
 * supplies every other dependency.
 */
package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class CreateBillingContactViewModel_Factory_Impl implements CreateBillingContactViewModel.Factory {
  private final CreateBillingContactViewModel_Factory delegateFactory;

  CreateBillingContactViewModel_Factory_Impl(
      CreateBillingContactViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreateBillingContactViewModel create(SavedStateHandle handle) {
    // Keeps no state of its own; each call builds a new view model through the delegate's get.
    return delegateFactory.get(handle);
  }

  /**
   * The adapter is passed through InstanceFactory.create and exposed as Provider, the type the factories here store.
   */
  public static Provider create(
      CreateBillingContactViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new CreateBillingContactViewModel_Factory_Impl(delegateFactory));
  }
}
