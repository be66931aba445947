/*
 * Produces BackendSyncCardUseCase instances from six raw providers: dispatchers, the pay API,
 * three converters (user card, card, bank logos) and the base config. create stores the providers.
 * get resolves each one once per call and casts it, and newInstance passes the typed values
 * straight to the constructor. Nothing is cached here, so every get returns a new use case.
 */
package com.yandex.pay.base.network.usecases.cardbinding;

import javax.inject.Provider;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.network.converters.BankLogosConverter;
import com.yandex.pay.base.network.converters.CardConverter;
import com.yandex.pay.base.network.converters.UserCardConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendSyncCardUseCase_Factory implements Factory {
  /**
   * Each field is a raw Provider. The type it must yield is fixed only by the matching cast in
   * get.
   */
  private final Provider dispatchersProvider;

  private final Provider apiProvider;

  private final Provider userCardConverterProvider;

  private final Provider cardConverterProvider;

  private final Provider bankLogosConverterProvider;

  private final Provider configProvider;

  public BackendSyncCardUseCase_Factory(Provider dispatchersProvider,
      Provider apiProvider, Provider userCardConverterProvider,
      Provider cardConverterProvider,
      Provider bankLogosConverterProvider, Provider configProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.userCardConverterProvider = userCardConverterProvider;
    this.cardConverterProvider = cardConverterProvider;
    this.bankLogosConverterProvider = bankLogosConverterProvider;
    this.configProvider = configProvider;
  }

  /**
   * Resolves the six providers left to right, in constructor order. A provider bound to the wrong
   * type fails with a ClassCastException at its cast, before the constructor runs.
   */
  @Override
  public BackendSyncCardUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get(), (UserCardConverter) userCardConverterProvider.get(), (CardConverter) cardConverterProvider.get(), (BankLogosConverter) bankLogosConverterProvider.get(), (BaseConfig) configProvider.get());
  }

  /**
   * All six parameters are Provider, so only position ties each one to its dependency.
   * The order must stay dispatchers, api, userCard, card, bankLogos, config.
   */
  public static BackendSyncCardUseCase_Factory create(
      Provider dispatchersProvider,
      Provider apiProvider,
      Provider userCardConverterProvider,
      Provider cardConverterProvider,
      Provider bankLogosConverterProvider,
      Provider configProvider) {
    return new BackendSyncCardUseCase_Factory(dispatchersProvider, apiProvider, userCardConverterProvider, cardConverterProvider, bankLogosConverterProvider, configProvider);
  }

  /**
   * This typed entry point needs no providers, so a caller that already has all six dependencies
   * can build the use case directly.
   */
  public static BackendSyncCardUseCase newInstance(CoroutineDispatchers dispatchers, YPayApi api,
      UserCardConverter userCardConverter, CardConverter cardConverter,
      BankLogosConverter bankLogosConverter, BaseConfig config) {
    return new BackendSyncCardUseCase(dispatchers, api, userCardConverter, cardConverter, bankLogosConverter, config);
  }
}
