package com.yandex.pay.base.network.usecases.transaction;

import C3.a_2;

import com.yandex.pay.base.network.converters.BrowserDataConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendStartTrxUseCase_Factory implements d_2 {
  private final a_2 dispatchersProvider;

  /**
   * Unlike the other factories here, the browser data converter comes before the api, matching the
   * use case constructor. Callers of create must pass arguments in this order.
   */
  private final a_2 browserDataConverterProvider;

  private final a_2 apiProvider;

  public BackendStartTrxUseCase_Factory(a_2 dispatchersProvider,
      a_2 browserDataConverterProvider, a_2 apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.browserDataConverterProvider = browserDataConverterProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendStartTrxUseCase get() {
    // The casts follow field order. A provider bound to the wrong type fails here with a
    // ClassCastException.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (BrowserDataConverter) browserDataConverterProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendStartTrxUseCase_Factory create(
      a_2 dispatchersProvider,
      a_2 browserDataConverterProvider, a_2 apiProvider) {
    return new BackendStartTrxUseCase_Factory(dispatchersProvider, browserDataConverterProvider, apiProvider);
  }

  public static BackendStartTrxUseCase newInstance(CoroutineDispatchers dispatchers,
      BrowserDataConverter browserDataConverter, YPayApi api) {
    return new BackendStartTrxUseCase(dispatchers, browserDataConverter, api);
  }
}
