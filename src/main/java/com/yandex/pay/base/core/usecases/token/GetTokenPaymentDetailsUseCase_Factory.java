/*
 * Builds GetTokenPaymentDetailsUseCase objects for Dagger from ten dependencies: coroutine
 * dispatchers, metrics, merchant data, merchant origin, token data, and the cashback,
 * required-field, payment-sheet and cart collaborators. The factory keeps only the providers it is
 * handed at construction. Each get() resolves every provider once and passes the results to
 * newInstance, which calls the use case constructor, so two get() calls yield two distinct use
 * case objects. create() and the public constructor wire the providers in the same way, and
 * newInstance can be called directly when the dependencies are already resolved.
 */
package com.yandex.pay.base.core.usecases.token;

import javax.inject.Provider;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.api.token.TokenData;
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository;
import com.yandex.pay.base.core.repositories.order.RequiredFieldsRepository;
import com.yandex.pay.base.core.usecases.network.cashback.RequestTokenCashbackUseCase;
import com.yandex.pay.base.core.usecases.network.paytoken.ValidatePaymentSheetUseCase;
import com.yandex.pay.base.presentation.features.cart.api.repository.CartInfoRepository;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.models.session.MerchantOrigin;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetTokenPaymentDetailsUseCase_Factory implements Factory<GetTokenPaymentDetailsUseCase> {
  /**
   * Providers are stored unresolved, so no dependency is built until get() runs; the ten fields
   * mirror the ten constructor parameters of the use case in the same order.
   */
  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<MerchantData> merchantDataProvider;

  private final Provider<MerchantOrigin> merchantOriginProvider;

  private final Provider<TokenData> tokenDataProvider;

  private final Provider<CashbackRepository> cashbackRepositoryProvider;

  private final Provider<RequiredFieldsRepository> requiredFieldsRepositoryProvider;

  private final Provider<ValidatePaymentSheetUseCase> validatePaymentSheetUseCaseProvider;

  private final Provider<RequestTokenCashbackUseCase> requestTokenCashbackUseCaseProvider;

  private final Provider<CartInfoRepository> cartInfoRepositoryProvider;

  /**
   * Only assigns fields and never calls a provider, so constructing the factory builds nothing; a
   * null provider would surface as a NullPointerException later, when get() dereferences it.
   */
  public GetTokenPaymentDetailsUseCase_Factory(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<Metrica> metricaProvider, Provider<MerchantData> merchantDataProvider,
      Provider<MerchantOrigin> merchantOriginProvider, Provider<TokenData> tokenDataProvider,
      Provider<CashbackRepository> cashbackRepositoryProvider,
      Provider<RequiredFieldsRepository> requiredFieldsRepositoryProvider,
      Provider<ValidatePaymentSheetUseCase> validatePaymentSheetUseCaseProvider,
      Provider<RequestTokenCashbackUseCase> requestTokenCashbackUseCaseProvider,
      Provider<CartInfoRepository> cartInfoRepositoryProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.metricaProvider = metricaProvider;
    this.merchantDataProvider = merchantDataProvider;
    this.merchantOriginProvider = merchantOriginProvider;
    this.tokenDataProvider = tokenDataProvider;
    this.cashbackRepositoryProvider = cashbackRepositoryProvider;
    this.requiredFieldsRepositoryProvider = requiredFieldsRepositoryProvider;
    this.validatePaymentSheetUseCaseProvider = validatePaymentSheetUseCaseProvider;
    this.requestTokenCashbackUseCaseProvider = requestTokenCashbackUseCaseProvider;
    this.cartInfoRepositoryProvider = cartInfoRepositoryProvider;
  }

  @Override
  public GetTokenPaymentDetailsUseCase get() {
    // Resolves the providers left to right in constructor order with one get() each, so a provider
    // that builds fresh objects runs once per call; if any provider throws, no use case is built
    // and the exception propagates.
    return newInstance(coroutineDispatchersProvider.get(), metricaProvider.get(), merchantDataProvider.get(), merchantOriginProvider.get(), tokenDataProvider.get(), cashbackRepositoryProvider.get(), requiredFieldsRepositoryProvider.get(), validatePaymentSheetUseCaseProvider.get(), requestTokenCashbackUseCaseProvider.get(), cartInfoRepositoryProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor; it adds no caching, so a caller that needs a
   * single factory must keep the returned reference.
   */
  public static GetTokenPaymentDetailsUseCase_Factory create(
      Provider<CoroutineDispatchers> coroutineDispatchersProvider,
      Provider<Metrica> metricaProvider, Provider<MerchantData> merchantDataProvider,
      Provider<MerchantOrigin> merchantOriginProvider, Provider<TokenData> tokenDataProvider,
      Provider<CashbackRepository> cashbackRepositoryProvider,
      Provider<RequiredFieldsRepository> requiredFieldsRepositoryProvider,
      Provider<ValidatePaymentSheetUseCase> validatePaymentSheetUseCaseProvider,
      Provider<RequestTokenCashbackUseCase> requestTokenCashbackUseCaseProvider,
      Provider<CartInfoRepository> cartInfoRepositoryProvider) {
    return new GetTokenPaymentDetailsUseCase_Factory(coroutineDispatchersProvider, metricaProvider, merchantDataProvider, merchantOriginProvider, tokenDataProvider, cashbackRepositoryProvider, requiredFieldsRepositoryProvider, validatePaymentSheetUseCaseProvider, requestTokenCashbackUseCaseProvider, cartInfoRepositoryProvider);
  }

  public static GetTokenPaymentDetailsUseCase newInstance(
      CoroutineDispatchers coroutineDispatchers, Metrica metrica, MerchantData merchantData,
      MerchantOrigin merchantOrigin, TokenData tokenData,
      CashbackRepository cashbackRepository,
      RequiredFieldsRepository requiredFieldsRepository,
      ValidatePaymentSheetUseCase validatePaymentSheetUseCase,
      RequestTokenCashbackUseCase requestTokenCashbackUseCase,
      CartInfoRepository cartInfoRepository) {
    // Arguments go to the constructor positionally; the ten parameter types all differ, so a
    // reordering mistake here fails to compile rather than silently swapping dependencies.
    return new GetTokenPaymentDetailsUseCase(coroutineDispatchers, metrica, merchantData, merchantOrigin, tokenData, cashbackRepository, requiredFieldsRepository, validatePaymentSheetUseCase, requestTokenCashbackUseCase, cartInfoRepository);
  }
}
