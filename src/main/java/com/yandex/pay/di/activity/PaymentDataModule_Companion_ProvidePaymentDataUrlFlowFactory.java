/*
 * Derives the URL-flow part of PaymentData through PaymentDataModule's companion method, which
 * receives the whole PaymentData from paymentDataProvider. The result is typed as
 * PaymentData.PaymentUrlFlowData, and a null from the module becomes a NullPointerException.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.base.api.bolt.PaymentData;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentDataModule_Companion_ProvidePaymentDataUrlFlowFactory implements Factory {
  private final Provider paymentDataProvider;

  public PaymentDataModule_Companion_ProvidePaymentDataUrlFlowFactory(
      Provider paymentDataProvider) {
    this.paymentDataProvider = paymentDataProvider;
  }

  @Override
  public PaymentData.PaymentUrlFlowData get() {
    // PaymentData is requested again on each call. This factory keeps no copy of it or of the
    // derived value.
    return providePaymentDataUrlFlow((PaymentData) paymentDataProvider.get());
  }

  public static PaymentDataModule_Companion_ProvidePaymentDataUrlFlowFactory create(
      Provider paymentDataProvider) {
    return new PaymentDataModule_Companion_ProvidePaymentDataUrlFlowFactory(paymentDataProvider);
  }

  public static PaymentData.PaymentUrlFlowData providePaymentDataUrlFlow(PaymentData paymentData) {
    // The module decides how PaymentData maps to PaymentUrlFlowData. This method only casts that
    // result and rejects null.
    return (PaymentData.PaymentUrlFlowData) Preconditions.checkNotNull(PaymentDataModule.Companion.providePaymentDataUrlFlow(paymentData));
  }
}
