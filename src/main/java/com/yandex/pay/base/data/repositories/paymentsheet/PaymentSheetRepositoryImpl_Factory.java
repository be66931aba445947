package com.yandex.pay.base.data.repositories.paymentsheet;

import C3.a_2;

import com.yandex.pay.base.core.usecases.paymentsheet.CreatePaymentSheetUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.c_2;
import k3.d_2;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PaymentSheetRepositoryImpl_Factory implements d_2 {
  /**
   * Providers are untyped here. get() casts two of the results, so a provider yielding another
   * type fails with ClassCastException at that point.
   */
  private final a_2 paymentDataProvider;

  private final a_2 createPaymentSheetUseCaseProvider;

  private final a_2 paymentSheetMemoryCacheProvider;

  public PaymentSheetRepositoryImpl_Factory(a_2 paymentDataProvider,
      a_2 createPaymentSheetUseCaseProvider,
      a_2 paymentSheetMemoryCacheProvider) {
    this.paymentDataProvider = paymentDataProvider;
    this.createPaymentSheetUseCaseProvider = createPaymentSheetUseCaseProvider;
    this.paymentSheetMemoryCacheProvider = paymentSheetMemoryCacheProvider;
  }

  @Override
  public PaymentSheetRepositoryImpl get() {
    // All three dependencies are resolved again on every call. Unlike the other two, the first
    // goes through c_2.a instead of get().
    return newInstance(c_2.a(paymentDataProvider),
        (CreatePaymentSheetUseCase) createPaymentSheetUseCaseProvider.get(),
        (PaymentSheetMemoryCache) paymentSheetMemoryCacheProvider.get());
  }

  /**
   * Unlike the no-argument factories, this builds a new factory on each call rather than returning
   * a shared one.
   */
  public static PaymentSheetRepositoryImpl_Factory create(a_2 paymentDataProvider,
      a_2 createPaymentSheetUseCaseProvider,
      a_2 paymentSheetMemoryCacheProvider) {
    return new PaymentSheetRepositoryImpl_Factory(paymentDataProvider, createPaymentSheetUseCaseProvider, paymentSheetMemoryCacheProvider);
  }

  public static PaymentSheetRepositoryImpl newInstance(a3.a_2 paymentDataProvider,
      CreatePaymentSheetUseCase createPaymentSheetUseCase,
      PaymentSheetMemoryCache paymentSheetMemoryCache) {
    return new PaymentSheetRepositoryImpl(paymentDataProvider, createPaymentSheetUseCase, paymentSheetMemoryCache);
  }
}
