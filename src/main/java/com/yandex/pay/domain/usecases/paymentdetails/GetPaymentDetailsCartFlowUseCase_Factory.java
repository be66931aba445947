/*
 * Builds GetPaymentDetailsCartFlowUseCase objects from nine providers. They cover dispatchers, the
 * payment sheet, required fields, cashback, render details, the cashback request use case,
 * merchant data, cart info and metrics. The constructor or create stores the providers, and get()
 * resolves each one and funnels the values through newInstance into the use case constructor. The
 * same nine positions appear in the constructor, create, get() and newInstance, so their order
 * must stay aligned across all four.
 */
package com.yandex.pay.domain.usecases.paymentdetails;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;
import com.yandex.pay.base.core.repositories.order.IRenderDetailsRepository;
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository;
import com.yandex.pay.base.core.repositories.paymentsheet.IPaymentSheetRepository;
import com.yandex.pay.base.core.usecases.network.cashback.RequestBoltCashbackUseCase;
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetPaymentDetailsCartFlowUseCase_Factory implements Factory {
  /**
   * The nine provider fields are set once in the constructor and read only in get(). Because they
   * are raw Provider, nothing checks what each one yields before the casts run.
   */
  private final Provider coroutineDispatchersProvider;

  private final Provider paymentSheetRepositoryProvider;

  private final Provider requiredFieldsRepositoryProvider;

  private final Provider cashbackRepositoryProvider;

  private final Provider renderDetailsRepositoryProvider;

  private final Provider requestBoltCashbackUseCaseProvider;

  private final Provider merchantDataProvider;

  private final Provider cartInfoRepositoryProvider;

  private final Provider metricaProvider;

  /**
   * All nine parameters share the Provider type, so the compiler cannot catch two of them
   * passed in swapped order. The mistake shows only as a ClassCastException in get().
   */
  public GetPaymentDetailsCartFlowUseCase_Factory(Provider coroutineDispatchersProvider,
      Provider paymentSheetRepositoryProvider,
      Provider requiredFieldsRepositoryProvider,
      Provider cashbackRepositoryProvider,
      Provider renderDetailsRepositoryProvider,
      Provider requestBoltCashbackUseCaseProvider,
      Provider merchantDataProvider, Provider cartInfoRepositoryProvider,
      Provider metricaProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.paymentSheetRepositoryProvider = paymentSheetRepositoryProvider;
    this.requiredFieldsRepositoryProvider = requiredFieldsRepositoryProvider;
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
    this.renderDetailsRepositoryProvider = renderDetailsRepositoryProvider;
    this.requestBoltCashbackUseCaseProvider = requestBoltCashbackUseCaseProvider;
    this.merchantDataProvider = merchantDataProvider;
    this.cartInfoRepositoryProvider = cartInfoRepositoryProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public GetPaymentDetailsCartFlowUseCase get() {
    // Providers are called once each, left to right in parameter order. If the sixth,
    // requestBoltCashbackUseCaseProvider, throws, the last three are never called. A new use case
    // comes back on every call; whether its nine dependencies are shared between calls depends on
    // how each provider scopes its value.
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (IPaymentSheetRepository) paymentSheetRepositoryProvider.get(), (RequiredFieldsRepository) requiredFieldsRepositoryProvider.get(), (CashbackRepository) cashbackRepositoryProvider.get(), (IRenderDetailsRepository) renderDetailsRepositoryProvider.get(), (RequestBoltCashbackUseCase) requestBoltCashbackUseCaseProvider.get(), (MerchantData) merchantDataProvider.get(), (CartInfoRepository) cartInfoRepositoryProvider.get(), (Metrica) metricaProvider.get());
  }

  /**
   * Static counterpart of the constructor that takes the same nine providers in the same order. It
   * adds no checks, so a null provider surfaces only as a NullPointerException when get()
   * dereferences it.
   */
  public static GetPaymentDetailsCartFlowUseCase_Factory create(
      Provider coroutineDispatchersProvider,
      Provider paymentSheetRepositoryProvider,
      Provider requiredFieldsRepositoryProvider,
      Provider cashbackRepositoryProvider,
      Provider renderDetailsRepositoryProvider,
      Provider requestBoltCashbackUseCaseProvider,
      Provider merchantDataProvider, Provider cartInfoRepositoryProvider,
      Provider metricaProvider) {
    return new GetPaymentDetailsCartFlowUseCase_Factory(coroutineDispatchersProvider, paymentSheetRepositoryProvider, requiredFieldsRepositoryProvider, cashbackRepositoryProvider, renderDetailsRepositoryProvider, requestBoltCashbackUseCaseProvider, merchantDataProvider, cartInfoRepositoryProvider, metricaProvider);
  }

  /**
   * Skips the providers and forwards its nine already resolved arguments, in the same order, to
   * the use case constructor. get() goes through here, so a change to that constructor's
   * parameters must be mirrored here, in get() and in the provider lists.
   */
  public static GetPaymentDetailsCartFlowUseCase newInstance(
      CoroutineDispatchers coroutineDispatchers,
      IPaymentSheetRepository paymentSheetRepository,
      RequiredFieldsRepository requiredFieldsRepository,
      CashbackRepository cashbackRepository, IRenderDetailsRepository renderDetailsRepository,
      RequestBoltCashbackUseCase requestBoltCashbackUseCase, MerchantData merchantData,
      CartInfoRepository cartInfoRepository, Metrica metrica) {
    return new GetPaymentDetailsCartFlowUseCase(coroutineDispatchers, paymentSheetRepository, requiredFieldsRepository, cashbackRepository, renderDetailsRepository, requestBoltCashbackUseCase, merchantData, cartInfoRepository, metrica);
  }
}
