package com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import dagger.internal.InstanceFactory;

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
   * The adapter is passed through InstanceFactory.create and returned as Provider, the type the factories here store for
   * their dependencies.
   */
  public static Provider create(
      EditContactViewModel_Factory delegateFactory) {
    return InstanceFactory.create(new EditContactViewModel_Factory_Impl(delegateFactory));
  }
}
