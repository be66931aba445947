/*
 * Builds BackendStartTrxUseCase objects for Dagger from Providers of dispatchers, a
 * BrowserDataConverter and YPayApi. The providers are held from construction. Each get queries
 * them in that order and forwards the values through newInstance.
 */
package com.yandex.pay.base.network.usecases.transaction;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.BrowserDataConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendStartTrxUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider browserDataConverterProvider;

  private final Provider apiProvider;

  /**
   * Unlike the other factories here, the API provider comes third, after the browser data
   * converter. Since Provider is raw, passing the API provider second still compiles and only
   * fails at get with a ClassCastException.
   */
  public BackendStartTrxUseCase_Factory(Provider dispatchersProvider,
      Provider browserDataConverterProvider, Provider apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.browserDataConverterProvider = browserDataConverterProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendStartTrxUseCase get() {
    // Providers are read on every call, left to right. If one throws, the providers after it are
    // not queried.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (BrowserDataConverter) browserDataConverterProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendStartTrxUseCase_Factory create(
      Provider dispatchersProvider,
      Provider browserDataConverterProvider, Provider apiProvider) {
    return new BackendStartTrxUseCase_Factory(dispatchersProvider, browserDataConverterProvider, apiProvider);
  }

  /**
   * The parameter order, dispatchers then converter then API, mirrors the use case constructor.
   */
  public static BackendStartTrxUseCase newInstance(CoroutineDispatchers dispatchers,
      BrowserDataConverter browserDataConverter, YPayApi api) {
    return new BackendStartTrxUseCase(dispatchers, browserDataConverter, api);
  }
}
