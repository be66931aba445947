/*
 * Adapts BankSelectionViewModel_Factory to the BankSelectionViewModel.Factory interface by
 * forwarding each create(handle) call to the delegate's get(handle). The static create wraps one
 * adapter in a Provider.
 */
package com.yandex.pay.presentation.features.paymentflow.bankselection;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class BankSelectionViewModel_Factory_Impl implements BankSelectionViewModel.Factory {
  private final BankSelectionViewModel_Factory delegateFactory;

  BankSelectionViewModel_Factory_Impl(BankSelectionViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BankSelectionViewModel create(SavedStateHandle handle) {
    // The delegate is the only state, so the handle is the only input that changes from call to
    // call.
    return delegateFactory.get(handle);
  }

  /**
   * InstanceFactory.create wraps one Impl instance, so every create call goes to the same delegate.
   */
  public static Provider create(BankSelectionViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new BankSelectionViewModel_Factory_Impl(delegateFactory));
  }
}
