/*
 * Supplies BackendGetBankLogosUseCase instances to a Dagger graph from three providers: coroutine
 * dispatchers, a bank-logos converter and the YPayApi client. The constructor or create() only
 * stores the providers. Each get() asks every provider for a value and passes the three values to
 * newInstance(), which calls the use case constructor. This class keeps no instance, so it returns
 * a new use case on every get(). Any sharing depends on what the providers themselves return.
 */
package com.yandex.pay.base.network.usecases.cards;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.BankLogosConverter;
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
public final class BackendGetBankLogosUseCase_Factory implements Factory<BackendGetBankLogosUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<BankLogosConverter> bankLogosConverterProvider;

  private final Provider<YPayApi> apiProvider;

  public BackendGetBankLogosUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<BankLogosConverter> bankLogosConverterProvider,
      Provider<YPayApi> apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.bankLogosConverterProvider = bankLogosConverterProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendGetBankLogosUseCase get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order
    // dispatchers, converter, API. That order must match the use case constructor's parameter
    // order for newInstance() to compile.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (BankLogosConverter) bankLogosConverterProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendGetBankLogosUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<BankLogosConverter> bankLogosConverterProvider,
      Provider<YPayApi> apiProvider) {
    return new BackendGetBankLogosUseCase_Factory(dispatchersProvider, bankLogosConverterProvider, apiProvider);
  }

  public static BackendGetBankLogosUseCase newInstance(CoroutineDispatchers dispatchers,
      BankLogosConverter bankLogosConverter, YPayApi api) {
    return new BackendGetBankLogosUseCase(dispatchers, bankLogosConverter, api);
  }
}
