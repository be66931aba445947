/*
 * Builds PaymentSheetRepositoryImpl for Dagger from three providers captured at construction.
 * get() passes the payment data behind a dagger.Lazy, which resolves its provider on first use and
 * then keeps that value. The use case and memory cache are fetched at once and cast to their
 * types. create() is the static way to build the factory, and newInstance() is the plain
 * constructor call used by get() and by any caller that already holds the values.
 */
package com.yandex.pay.base.data.repositories.paymentsheet;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.paymentsheet.CreatePaymentSheetUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PaymentSheetRepositoryImpl_Factory implements Factory {
  private final Provider paymentDataProvider;

  /**
   * This is a raw Provider type, so the cast in get() is the only type check, and a mismatched
   * binding fails there with ClassCastException.
   */
  private final Provider createPaymentSheetUseCaseProvider;

  private final Provider paymentSheetMemoryCacheProvider;

  public PaymentSheetRepositoryImpl_Factory(Provider paymentDataProvider,
      Provider createPaymentSheetUseCaseProvider,
      Provider paymentSheetMemoryCacheProvider) {
    this.paymentDataProvider = paymentDataProvider;
    this.createPaymentSheetUseCaseProvider = createPaymentSheetUseCaseProvider;
    this.paymentSheetMemoryCacheProvider = paymentSheetMemoryCacheProvider;
  }

  @Override
  public PaymentSheetRepositoryImpl get() {
    // All three dependencies are resolved again on every call. Unlike the other two, the first
    // goes through DoubleCheck.lazy instead of get().
    return newInstance(DoubleCheck.lazy(paymentDataProvider),
        (CreatePaymentSheetUseCase) createPaymentSheetUseCaseProvider.get(),
        (PaymentSheetMemoryCache) paymentSheetMemoryCacheProvider.get());
  }

  public static PaymentSheetRepositoryImpl_Factory create(Provider paymentDataProvider,
      Provider createPaymentSheetUseCaseProvider,
      Provider paymentSheetMemoryCacheProvider) {
    return new PaymentSheetRepositoryImpl_Factory(paymentDataProvider, createPaymentSheetUseCaseProvider, paymentSheetMemoryCacheProvider);
  }

  public static PaymentSheetRepositoryImpl newInstance(dagger.Lazy paymentDataProvider,
      CreatePaymentSheetUseCase createPaymentSheetUseCase,
      PaymentSheetMemoryCache paymentSheetMemoryCache) {
    return new PaymentSheetRepositoryImpl(paymentDataProvider, createPaymentSheetUseCase, paymentSheetMemoryCache);
  }
}
