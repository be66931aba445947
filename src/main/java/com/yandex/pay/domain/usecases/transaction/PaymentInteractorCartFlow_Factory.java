/*
 * Supplies PaymentInteractorCartFlow objects to Dagger from twelve dependencies that cover order
 * creation, starting and checking a transaction, cashback, the billing contact, payment results,
 * auth and Metrica. The constructor only stores the twelve Providers. get() resolves each one and
 * hands the values to newInstance, which calls the PaymentInteractorCartFlow constructor in the
 * same order. create() is the static way to build the factory, and newInstance() serves callers
 * that already hold the values. No instance is cached, so every get() builds a new interactor; the
 * FragmentScope in ScopeMetadata is recorded for Dagger.
 */
package com.yandex.pay.domain.usecases.transaction;

import javax.inject.Provider;

import com.yandex.pay.base.core.repositories.order.IRenderDetailsRepository;
import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository;
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentSelectedBillingContactUseCase;
import com.yandex.pay.base.core.usecases.contacts.billing.IsBillingContactRequiredUseCase;
import com.yandex.pay.base.core.usecases.network.order.CreateOrderUseCase;
import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase;
import com.yandex.pay.base.core.usecases.network.transaction.StartTrxUseCase;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
public final class PaymentInteractorCartFlow_Factory implements Factory<PaymentInteractorCartFlow> {
  /**
   * Every Provider field is stored unresolved, and none is queried until get() runs, so creating
   * the factory does not create any dependency.
   */
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<IPaymentSheetRepository> paymentSheetRepositoryProvider;

  private final Provider<IRenderDetailsRepository> renderDetailsRepositoryProvider;

  private final Provider<CreateOrderUseCase> createOrderUseCaseProvider;

  private final Provider<StartTrxUseCase> startTrxUseCaseProvider;

  private final Provider<CheckTrxUseCase> checkTrxUseCaseProvider;

  private final Provider<GetCashbackUseCase> getCashbackUseCaseProvider;

  private final Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider;

  private final Provider<IsBillingContactRequiredUseCase> isBillingContactRequiredUseCaseProvider;

  private final Provider<IPaymentResultRepository> paymentResultRepositoryProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  /**
   * Metrica comes last in this class but first in PlusCardInteractor_Factory; argument order is
   * set by each class's own constructor, not shared between factories.
   */
  private final Provider<Metrica> metricaProvider;

  public PaymentInteractorCartFlow_Factory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<IPaymentSheetRepository> paymentSheetRepositoryProvider,
      Provider<IRenderDetailsRepository> renderDetailsRepositoryProvider,
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider,
      Provider<IsBillingContactRequiredUseCase> isBillingContactRequiredUseCaseProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<IAuthFacade> authFacadeProvider, Provider<Metrica> metricaProvider) {
    // Only assignments happen here, and no argument is checked for null. A null Provider surfaces
    // later as a NullPointerException when get() calls it.
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.paymentSheetRepositoryProvider = paymentSheetRepositoryProvider;
    this.renderDetailsRepositoryProvider = renderDetailsRepositoryProvider;
    this.createOrderUseCaseProvider = createOrderUseCaseProvider;
    this.startTrxUseCaseProvider = startTrxUseCaseProvider;
    this.checkTrxUseCaseProvider = checkTrxUseCaseProvider;
    this.getCashbackUseCaseProvider = getCashbackUseCaseProvider;
    this.getCurrentSelectedBillingContactUseCaseProvider = getCurrentSelectedBillingContactUseCaseProvider;
    this.isBillingContactRequiredUseCaseProvider = isBillingContactRequiredUseCaseProvider;
    this.paymentResultRepositoryProvider = paymentResultRepositoryProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public PaymentInteractorCartFlow get() {
    // Arguments evaluate left to right, so the twelve providers are queried in declaration order,
    // from coroutineDispatchersProvider to metricaProvider. If one throws, the providers after it
    // are not queried and no interactor is created.
    return newInstance(coroutineDispatchersProvider.get(), paymentSheetRepositoryProvider.get(), renderDetailsRepositoryProvider.get(), createOrderUseCaseProvider.get(), startTrxUseCaseProvider.get(), checkTrxUseCaseProvider.get(), getCashbackUseCaseProvider.get(), getCurrentSelectedBillingContactUseCaseProvider.get(), isBillingContactRequiredUseCaseProvider.get(), paymentResultRepositoryProvider.get(), authFacadeProvider.get(), metricaProvider.get());
  }

  /**
   * create() takes the same twelve Providers in the same order as the constructor and returns a
   * new factory on every call.
   */
  public static PaymentInteractorCartFlow_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<IPaymentSheetRepository> paymentSheetRepositoryProvider,
      Provider<IRenderDetailsRepository> renderDetailsRepositoryProvider,
      Provider<CreateOrderUseCase> createOrderUseCaseProvider,
      Provider<StartTrxUseCase> startTrxUseCaseProvider,
      Provider<CheckTrxUseCase> checkTrxUseCaseProvider,
      Provider<GetCashbackUseCase> getCashbackUseCaseProvider,
      Provider<GetCurrentSelectedBillingContactUseCase> getCurrentSelectedBillingContactUseCaseProvider,
      Provider<IsBillingContactRequiredUseCase> isBillingContactRequiredUseCaseProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<IAuthFacade> authFacadeProvider, Provider<Metrica> metricaProvider) {
    return new PaymentInteractorCartFlow_Factory(coroutineDispatchersProvider, paymentSheetRepositoryProvider, renderDetailsRepositoryProvider, createOrderUseCaseProvider, startTrxUseCaseProvider, checkTrxUseCaseProvider, getCashbackUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, isBillingContactRequiredUseCaseProvider, paymentResultRepositoryProvider, authFacadeProvider, metricaProvider);
  }

  /**
   * newInstance() bypasses the Providers entirely, so code that already holds all twelve values
   * can build the interactor directly. Its parameter order mirrors the PaymentInteractorCartFlow
   * constructor, and get() must pass its values in that same order.
   */
  public static PaymentInteractorCartFlow newInstance(
      CoroutineDispatchers coroutineDispatchers,
      IPaymentSheetRepository paymentSheetRepository,
      IRenderDetailsRepository renderDetailsRepository, CreateOrderUseCase createOrderUseCase,
      StartTrxUseCase startTrxUseCase, CheckTrxUseCase checkTrxUseCase,
      GetCashbackUseCase getCashbackUseCase,
      GetCurrentSelectedBillingContactUseCase getCurrentSelectedBillingContactUseCase,
      IsBillingContactRequiredUseCase isBillingContactRequiredUseCase,
      IPaymentResultRepository paymentResultRepository, IAuthFacade authFacade, Metrica metrica) {
    return new PaymentInteractorCartFlow(coroutineDispatchers, paymentSheetRepository, renderDetailsRepository, createOrderUseCase, startTrxUseCase, checkTrxUseCase, getCashbackUseCase, getCurrentSelectedBillingContactUseCase, isBillingContactRequiredUseCase, paymentResultRepository, authFacade, metrica);
  }
}
