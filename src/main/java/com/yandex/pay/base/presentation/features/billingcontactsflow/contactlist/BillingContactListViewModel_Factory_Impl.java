package com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist;

import C3.a_2;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import k3.e_2;

@DaggerGenerated
public final class BillingContactListViewModel_Factory_Impl implements BillingContactListViewModel.Factory {
  private final BillingContactListViewModel_Factory delegateFactory;

  BillingContactListViewModel_Factory_Impl(BillingContactListViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BillingContactListViewModel create(SavedStateHandle savedStateHandle) {
    // The caller's SavedStateHandle is forwarded unchanged. Each call yields a new view model from
    // the shared delegate.
    return delegateFactory.get(savedStateHandle);
  }

  public static a_2 create(
      BillingContactListViewModel_Factory delegateFactory) {
    return e_2.a(new BillingContactListViewModel_Factory_Impl(delegateFactory));
  }
}
