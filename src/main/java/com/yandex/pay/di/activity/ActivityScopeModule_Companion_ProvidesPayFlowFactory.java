/*
 * Builds a PayFlow by taking a PaymentData from its provider and passing it to the companion
 * provider method of ActivityScopeModule. The scope metadata is empty, so no scope is recorded for
 * this binding. The class keeps no instance, so each get() call goes back to the module.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.base.api.bolt.PaymentData;
import com.yandex.pay.presentation.main.PayFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ActivityScopeModule_Companion_ProvidesPayFlowFactory implements Factory {
  // Raw provider. get() casts its result to PaymentData, so a binding of another type fails there
  // with ClassCastException.
  private final Provider paymentDataProvider;

  public ActivityScopeModule_Companion_ProvidesPayFlowFactory(
      Provider paymentDataProvider) {
    this.paymentDataProvider = paymentDataProvider;
  }

  @Override
  public PayFlow get() {
    return providesPayFlow((PaymentData) paymentDataProvider.get());
  }

  public static ActivityScopeModule_Companion_ProvidesPayFlowFactory create(
      Provider paymentDataProvider) {
    return new ActivityScopeModule_Companion_ProvidesPayFlowFactory(paymentDataProvider);
  }

  public static PayFlow providesPayFlow(PaymentData paymentData) {
    // A null from the module method becomes a NullPointerException here instead of reaching the
    // caller.
    return (PayFlow) Preconditions.checkNotNull(ActivityScopeModule.Companion.providesPayFlow(paymentData));
  }
}
