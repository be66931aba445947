/*
 * Supplies the PaymentInteractor for the payment flow. get() fetches the payment data and both the
 * URL-flow and cart-flow interactors from their providers, then hands all three to
 * PaymentModule.Companion.providePaymentInteractor, whose result must be non-null. @ScopeMetadata
 * names FragmentScope, but get() itself stores nothing, so each call runs the module method again.
 */
package com.yandex.pay.presentation.features.paymentflow.di;

import javax.inject.Provider;

import com.yandex.pay.base.api.bolt.PaymentData;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractor;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorCartFlow;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorUrlFlow;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
@DaggerGenerated
public final class PaymentModule_Companion_ProvidePaymentInteractorFactory implements Factory {
  private final Provider paymentDataProvider;

  private final Provider paymentInteractorUrlFlowProvider;

  private final Provider paymentInteractorCartFlowProvider;

  public PaymentModule_Companion_ProvidePaymentInteractorFactory(
      Provider paymentDataProvider,
      Provider paymentInteractorUrlFlowProvider,
      Provider paymentInteractorCartFlowProvider) {
    this.paymentDataProvider = paymentDataProvider;
    this.paymentInteractorUrlFlowProvider = paymentInteractorUrlFlowProvider;
    this.paymentInteractorCartFlowProvider = paymentInteractorCartFlowProvider;
  }

  @Override
  public PaymentInteractor get() {
    // Java evaluates all three provider fetches, left to right, before the module method runs.
    // Both flow objects are therefore obtained on every call, whatever the module method returns.
    return providePaymentInteractor((PaymentData) paymentDataProvider.get(), (PaymentInteractorUrlFlow) paymentInteractorUrlFlowProvider.get(), (PaymentInteractorCartFlow) paymentInteractorCartFlowProvider.get());
  }

  public static PaymentModule_Companion_ProvidePaymentInteractorFactory create(
      Provider paymentDataProvider,
      Provider paymentInteractorUrlFlowProvider,
      Provider paymentInteractorCartFlowProvider) {
    return new PaymentModule_Companion_ProvidePaymentInteractorFactory(paymentDataProvider, paymentInteractorUrlFlowProvider, paymentInteractorCartFlowProvider);
  }

  public static PaymentInteractor providePaymentInteractor(PaymentData paymentData,
      PaymentInteractorUrlFlow paymentInteractorUrlFlow,
      PaymentInteractorCartFlow paymentInteractorCartFlow) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // a null interactor stops here instead of reaching code that uses it.
    return (PaymentInteractor) Preconditions.checkNotNullFromProvides(PaymentModule.Companion.providePaymentInteractor(paymentData, paymentInteractorUrlFlow, paymentInteractorCartFlow));
  }
}
