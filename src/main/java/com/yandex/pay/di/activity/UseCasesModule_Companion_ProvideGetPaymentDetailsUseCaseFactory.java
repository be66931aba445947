/*
 * Produces the GetPaymentDetailsUseCase by handing PaymentData together with a cart-flow and a
 * URL-flow use case to UseCasesModule's companion method. Its scope metadata is empty, so unlike
 * the ActivityScope-marked factories no scope is recorded, and each get() reaches the module
 * again. All three providers are resolved on every call before the module method runs. Both use
 * cases are therefore obtained whichever way the module combines them.
 */
package com.yandex.pay.di.activity;

import javax.inject.Provider;

import com.yandex.pay.base.api.bolt.PaymentData;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsCartFlowUseCase;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUrlFlowUseCase;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUseCase;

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
public final class UseCasesModule_Companion_ProvideGetPaymentDetailsUseCaseFactory implements Factory {
  private final Provider paymentDataProvider;

  private final Provider getPaymentDetailsCartFlowUseCaseProvider;

  // Raw provider, like the other two. A binding of the wrong type fails at the cast in get() with
  // ClassCastException.
  private final Provider getPaymentDetailsUrlFlowUseCaseProvider;

  public UseCasesModule_Companion_ProvideGetPaymentDetailsUseCaseFactory(
      Provider paymentDataProvider,
      Provider getPaymentDetailsCartFlowUseCaseProvider,
      Provider getPaymentDetailsUrlFlowUseCaseProvider) {
    this.paymentDataProvider = paymentDataProvider;
    this.getPaymentDetailsCartFlowUseCaseProvider = getPaymentDetailsCartFlowUseCaseProvider;
    this.getPaymentDetailsUrlFlowUseCaseProvider = getPaymentDetailsUrlFlowUseCaseProvider;
  }

  @Override
  public GetPaymentDetailsUseCase get() {
    // Arguments are evaluated left to right: PaymentData first, then the cart-flow use case, then
    // the URL-flow use case. An exception from an earlier provider means the later ones are never
    // called.
    return provideGetPaymentDetailsUseCase((PaymentData) paymentDataProvider.get(), (GetPaymentDetailsCartFlowUseCase) getPaymentDetailsCartFlowUseCaseProvider.get(), (GetPaymentDetailsUrlFlowUseCase) getPaymentDetailsUrlFlowUseCaseProvider.get());
  }

  public static UseCasesModule_Companion_ProvideGetPaymentDetailsUseCaseFactory create(
      Provider paymentDataProvider,
      Provider getPaymentDetailsCartFlowUseCaseProvider,
      Provider getPaymentDetailsUrlFlowUseCaseProvider) {
    return new UseCasesModule_Companion_ProvideGetPaymentDetailsUseCaseFactory(paymentDataProvider, getPaymentDetailsCartFlowUseCaseProvider, getPaymentDetailsUrlFlowUseCaseProvider);
  }

  public static GetPaymentDetailsUseCase provideGetPaymentDetailsUseCase(PaymentData paymentData,
      GetPaymentDetailsCartFlowUseCase getPaymentDetailsCartFlowUseCase,
      GetPaymentDetailsUrlFlowUseCase getPaymentDetailsUrlFlowUseCase) {
    // A null from the module method throws NullPointerException here instead of being passed on.
    return (GetPaymentDetailsUseCase) Preconditions.checkNotNull(UseCasesModule.Companion.provideGetPaymentDetailsUseCase(paymentData, getPaymentDetailsCartFlowUseCase, getPaymentDetailsUrlFlowUseCase));
  }
}
