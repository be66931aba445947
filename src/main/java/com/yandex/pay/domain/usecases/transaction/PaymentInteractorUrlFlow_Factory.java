/*
 * Supplies PaymentInteractorUrlFlow objects to Dagger. It combines coroutine dispatchers, the auth
 * facade, the payment result repository and Metrica with three transaction processors: card, split
 * and Sbp full payment. The constructor stores seven Providers; get() resolves all seven on each
 * call and passes them to newInstance, which calls the PaymentInteractorUrlFlow constructor.
 * create() builds the factory, and newInstance() builds the interactor from ready values. Nothing
 * is cached, so each get() makes a new interactor; the FragmentScope in ScopeMetadata is recorded
 * for Dagger.
 */
package com.yandex.pay.domain.usecases.transaction;

import javax.inject.Provider;

import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository;
import com.yandex.pay.domain.usecases.transaction.processors.CardTransactionProcessor;
import com.yandex.pay.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor;
import com.yandex.pay.domain.usecases.transaction.processors.SplitTransactionProcessor;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
public final class PaymentInteractorUrlFlow_Factory implements Factory<PaymentInteractorUrlFlow> {
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<IPaymentResultRepository> paymentResultRepositoryProvider;

  private final Provider<Metrica> metricaProvider;

  /**
   * All three processor Providers are resolved on every get(), so each interactor is built holding
   * a card, a split and an Sbp full payment processor at once.
   */
  private final Provider<CardTransactionProcessor> cardTransactionProcessorProvider;

  private final Provider<SplitTransactionProcessor> splitTransactionProcessorProvider;

  private final Provider<SbpFullPaymentTransactionProcessor> sbpFullPaymentTransactionProcessorProvider;

  public PaymentInteractorUrlFlow_Factory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<Metrica> metricaProvider,
      Provider<CardTransactionProcessor> cardTransactionProcessorProvider,
      Provider<SplitTransactionProcessor> splitTransactionProcessorProvider,
      Provider<SbpFullPaymentTransactionProcessor> sbpFullPaymentTransactionProcessorProvider) {
    // Only assignments happen here, and a null Provider is not rejected. It would instead throw a
    // NullPointerException when get() calls it.
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.paymentResultRepositoryProvider = paymentResultRepositoryProvider;
    this.metricaProvider = metricaProvider;
    this.cardTransactionProcessorProvider = cardTransactionProcessorProvider;
    this.splitTransactionProcessorProvider = splitTransactionProcessorProvider;
    this.sbpFullPaymentTransactionProcessorProvider = sbpFullPaymentTransactionProcessorProvider;
  }

  @Override
  public PaymentInteractorUrlFlow get() {
    // Arguments evaluate left to right, so the providers are queried from
    // coroutineDispatchersProvider through sbpFullPaymentTransactionProcessorProvider. An
    // exception from any of them stops construction before the interactor exists.
    return newInstance(coroutineDispatchersProvider.get(), authFacadeProvider.get(), paymentResultRepositoryProvider.get(), metricaProvider.get(), cardTransactionProcessorProvider.get(), splitTransactionProcessorProvider.get(), sbpFullPaymentTransactionProcessorProvider.get());
  }

  public static PaymentInteractorUrlFlow_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<Metrica> metricaProvider,
      Provider<CardTransactionProcessor> cardTransactionProcessorProvider,
      Provider<SplitTransactionProcessor> splitTransactionProcessorProvider,
      Provider<SbpFullPaymentTransactionProcessor> sbpFullPaymentTransactionProcessorProvider) {
    return new PaymentInteractorUrlFlow_Factory(coroutineDispatchersProvider, authFacadeProvider, paymentResultRepositoryProvider, metricaProvider, cardTransactionProcessorProvider, splitTransactionProcessorProvider, sbpFullPaymentTransactionProcessorProvider);
  }

  /**
   * newInstance() takes the seven resolved values in constructor order and calls the constructor
   * directly, with no Provider involved; get() relies on this order when forwarding its values.
   */
  public static PaymentInteractorUrlFlow newInstance(
      CoroutineDispatchers coroutineDispatchers, IAuthFacade authFacade,
      IPaymentResultRepository paymentResultRepository, Metrica metrica,
      CardTransactionProcessor cardTransactionProcessor,
      SplitTransactionProcessor splitTransactionProcessor,
      SbpFullPaymentTransactionProcessor sbpFullPaymentTransactionProcessor) {
    return new PaymentInteractorUrlFlow(coroutineDispatchers, authFacade, paymentResultRepository, metrica, cardTransactionProcessor, splitTransactionProcessor, sbpFullPaymentTransactionProcessor);
  }
}
