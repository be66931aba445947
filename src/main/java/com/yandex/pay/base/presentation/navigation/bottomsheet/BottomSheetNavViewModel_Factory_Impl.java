package com.yandex.pay.base.presentation.navigation.bottomsheet;

import C3.a_2;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;

import k3.e_2;

@DaggerGenerated
public final class BottomSheetNavViewModel_Factory_Impl implements BottomSheetNavViewModel.Factory {
  private final BottomSheetNavViewModel_Factory delegateFactory;

  BottomSheetNavViewModel_Factory_Impl(BottomSheetNavViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public BottomSheetNavViewModel create(SavedStateHandle savedStateHandle) {
    return delegateFactory.get(savedStateHandle);
  }

  /**
   * The new instance goes through e_2.a, and the result is typed a_2, not Factory.
   */
  public static a_2 create(BottomSheetNavViewModel_Factory delegateFactory) {
    return e_2.a(new BottomSheetNavViewModel_Factory_Impl(delegateFactory));
  }
}
