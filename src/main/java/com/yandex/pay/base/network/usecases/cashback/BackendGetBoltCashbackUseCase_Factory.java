/*
 * Supplies BackendGetBoltCashbackUseCase instances to a Dagger graph from four providers:
 * coroutine dispatchers, the YPayApi client, a cashback request converter and a cashback response
 * converter. The constructor and create() keep the providers unresolved. Each get() resolves all
 * four and forwards them to newInstance(), which invokes the use case constructor. Unlike the card
 * and contact factories, the API comes second here, ahead of the converters. Every argument list
 * in this class follows that order.
 */
package com.yandex.pay.base.network.usecases.cashback;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.CashbackRequestConverter;
import com.yandex.pay.base.network.converters.CashbackResponseConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackendGetBoltCashbackUseCase_Factory implements Factory<BackendGetBoltCashbackUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<YPayApi> apiProvider;

  private final Provider<CashbackRequestConverter> cashbackRequestConverterProvider;

  private final Provider<CashbackResponseConverter> cashbackResponseConverterProvider;

  public BackendGetBoltCashbackUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider,
      Provider<CashbackRequestConverter> cashbackRequestConverterProvider,
      Provider<CashbackResponseConverter> cashbackResponseConverterProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.cashbackRequestConverterProvider = cashbackRequestConverterProvider;
    this.cashbackResponseConverterProvider = cashbackResponseConverterProvider;
  }

  @Override
  public BackendGetBoltCashbackUseCase get() {
    // Providers are resolved left to right, so the API is fetched before either converter. A new
    // use case is built on every call because this class stores no result.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get(), (CashbackRequestConverter) cashbackRequestConverterProvider.get(), (CashbackResponseConverter) cashbackResponseConverterProvider.get());
  }

  public static BackendGetBoltCashbackUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider,
      Provider<CashbackRequestConverter> cashbackRequestConverterProvider,
      Provider<CashbackResponseConverter> cashbackResponseConverterProvider) {
    return new BackendGetBoltCashbackUseCase_Factory(dispatchersProvider, apiProvider, cashbackRequestConverterProvider, cashbackResponseConverterProvider);
  }

  // Builds the use case from ready objects without any provider. Positional callers must pass the
  // API second and the request converter before the response converter. The two converter types
  // differ, so a swap fails to compile rather than misbehaving.
  public static BackendGetBoltCashbackUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api, CashbackRequestConverter cashbackRequestConverter,
      CashbackResponseConverter cashbackResponseConverter) {
    return new BackendGetBoltCashbackUseCase(dispatchers, api, cashbackRequestConverter, cashbackResponseConverter);
  }
}
