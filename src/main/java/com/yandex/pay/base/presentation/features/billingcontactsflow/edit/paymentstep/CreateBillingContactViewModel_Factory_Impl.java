package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep;

import C3.a_2;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import k3.e_2;

/**
 * Lets callers create CreateBillingContactViewModel from a SavedStateHandle alone. The delegate
 * resolves every other argument on each create() call.
 */
@DaggerGenerated
public final class CreateBillingContactViewModel_Factory_Impl implements CreateBillingContactViewModel.Factory {
  private final CreateBillingContactViewModel_Factory delegateFactory;

  CreateBillingContactViewModel_Factory_Impl(
      CreateBillingContactViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public CreateBillingContactViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * The adapter is passed through e_2.a and exposed as a_2, the type the factories here store.
   */
  public static a_2 create(
      CreateBillingContactViewModel_Factory delegateFactory) {
    return e_2.a(new CreateBillingContactViewModel_Factory_Impl(delegateFactory));
  }
}
