/*
 * Builds BackendGetPublicDataUseCase objects for Dagger from two raw Providers, one for
 * CoroutineDispatchers and one for YPayApi. create or the constructor stores the providers. Each
 * get then pulls one value from each provider and hands both to newInstance, which calls the use
 * case constructor directly.
 */
package com.yandex.pay.base.network.usecases.publicdata;

import javax.inject.Provider;

import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendGetPublicDataUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider apiProvider;

  public BackendGetPublicDataUseCase_Factory(Provider dispatchersProvider,
      Provider apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Both providers are queried on every call, so the providers decide whether repeated calls share
   * the same dispatchers or API object. A provider that yields another type fails its cast with
   * ClassCastException.
   */
  @Override
  public BackendGetPublicDataUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendGetPublicDataUseCase_Factory create(
      Provider dispatchersProvider, Provider apiProvider) {
    return new BackendGetPublicDataUseCase_Factory(dispatchersProvider, apiProvider);
  }

  public static BackendGetPublicDataUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api) {
    return new BackendGetPublicDataUseCase(dispatchers, api);
  }
}
