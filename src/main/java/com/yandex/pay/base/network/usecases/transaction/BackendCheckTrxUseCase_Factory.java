/*
 * Builds BackendCheckTrxUseCase objects for Dagger from Providers of CoroutineDispatchers, YPayApi
 * and Metrica. The three providers are held from construction. Each get queries all three in that
 * order and passes the values through newInstance to the use case constructor.
 */
package com.yandex.pay.base.network.usecases.transaction;

import javax.inject.Provider;

import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendCheckTrxUseCase_Factory implements Factory {
  private final Provider coroutineDispatchersProvider;

  private final Provider apiProvider;

  private final Provider metricaProvider;

  public BackendCheckTrxUseCase_Factory(
      Provider coroutineDispatchersProvider, Provider apiProvider,
      Provider metricaProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.apiProvider = apiProvider;
    this.metricaProvider = metricaProvider;
  }

  /**
   * Every call reads the providers again, so whether the Metrica object is shared depends on the
   * provider. A provider yielding another type throws ClassCastException at its cast.
   */
  @Override
  public BackendCheckTrxUseCase get() {
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (YPayApi) apiProvider.get(), (Metrica) metricaProvider.get());
  }

  public static BackendCheckTrxUseCase_Factory create(
      Provider coroutineDispatchersProvider, Provider apiProvider,
      Provider metricaProvider) {
    return new BackendCheckTrxUseCase_Factory(coroutineDispatchersProvider, apiProvider, metricaProvider);
  }

  /**
   * Passes the three objects unchanged to the use case constructor.
   */
  public static BackendCheckTrxUseCase newInstance(CoroutineDispatchers coroutineDispatchers,
      YPayApi api, Metrica metrica) {
    return new BackendCheckTrxUseCase(coroutineDispatchers, api, metrica);
  }
}
