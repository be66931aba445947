package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment;

import C3.a_2;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import k3.e_2;

/**
 * Adapts the factory to EditContactViewModel.Factory, so callers pass only the SavedStateHandle.
 * The delegate resolves every other argument on each call.
 */
@DaggerGenerated
public final class EditContactViewModel_Factory_Impl implements EditContactViewModel.Factory {
  private final EditContactViewModel_Factory delegateFactory;

  EditContactViewModel_Factory_Impl(EditContactViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public EditContactViewModel create(SavedStateHandle handle) {
    return delegateFactory.get(handle);
  }

  /**
   * The adapter is passed through e_2.a and returned as a_2, the type the factories here store for
   * their dependencies.
   */
  public static a_2 create(
      EditContactViewModel_Factory delegateFactory) {
    return e_2.a(new EditContactViewModel_Factory_Impl(delegateFactory));
  }
}
