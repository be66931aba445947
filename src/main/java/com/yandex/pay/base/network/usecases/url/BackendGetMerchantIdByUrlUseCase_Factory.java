/*
 * Builds BackendGetMerchantIdByUrlUseCase objects for Dagger from a dispatchers Provider and a
 * YPayApi Provider, the latter held as payApiProvider. Both providers are stored once. Each get
 * reads a value from each and forwards them through newInstance to the use case constructor.
 */
package com.yandex.pay.base.network.usecases.url;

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
public final class BackendGetMerchantIdByUrlUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider payApiProvider;

  public BackendGetMerchantIdByUrlUseCase_Factory(
      Provider dispatchersProvider, Provider payApiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.payApiProvider = payApiProvider;
  }

  /**
   * Nothing is cached, so each call depends on the providers for instance reuse. A wrong provider
   * type fails at the cast with ClassCastException.
   */
  @Override
  public BackendGetMerchantIdByUrlUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) payApiProvider.get());
  }

  public static BackendGetMerchantIdByUrlUseCase_Factory create(
      Provider dispatchersProvider, Provider payApiProvider) {
    return new BackendGetMerchantIdByUrlUseCase_Factory(dispatchersProvider, payApiProvider);
  }

  public static BackendGetMerchantIdByUrlUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi payApi) {
    return new BackendGetMerchantIdByUrlUseCase(dispatchers, payApi);
  }
}
