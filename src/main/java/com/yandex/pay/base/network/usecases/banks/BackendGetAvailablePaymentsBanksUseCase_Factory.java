/*
 * Builds BackendGetAvailablePaymentsBanksUseCase for Dagger from two providers. create wraps the
 * dispatchers and pay-API providers, and get takes one value from each and passes them to
 * newInstance, which calls the constructor. The providers are raw, so only the casts in get check
 * their types.
 */
package com.yandex.pay.base.network.usecases.banks;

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
public final class BackendGetAvailablePaymentsBanksUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider payApiProvider;

  public BackendGetAvailablePaymentsBanksUseCase_Factory(
      Provider dispatchersProvider, Provider payApiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.payApiProvider = payApiProvider;
  }

  /**
   * Each call asks both providers again and builds a new use case. A provider that returns the
   * wrong type fails here with a ClassCastException.
   */
  @Override
  public BackendGetAvailablePaymentsBanksUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) payApiProvider.get());
  }

  public static BackendGetAvailablePaymentsBanksUseCase_Factory create(
      Provider dispatchersProvider,
      Provider payApiProvider) {
    return new BackendGetAvailablePaymentsBanksUseCase_Factory(dispatchersProvider, payApiProvider);
  }

  public static BackendGetAvailablePaymentsBanksUseCase newInstance(
      CoroutineDispatchers dispatchers, YPayApi payApi) {
    return new BackendGetAvailablePaymentsBanksUseCase(dispatchers, payApi);
  }
}
