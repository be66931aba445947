/*
 * Builds BackendSessionBindingUseCase objects for Dagger from a dispatchers Provider and a YPayApi
 * Provider. The factory keeps both providers from construction. Each get reads a fresh value from
 * each and passes them through newInstance to the use case constructor.
 */
package com.yandex.pay.base.network.usecases.sessionbinding;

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
public final class BackendSessionBindingUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider apiProvider;

  public BackendSessionBindingUseCase_Factory(Provider dispatchersProvider,
      Provider apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Nothing is cached here, so instance sharing depends on how the providers are scoped. A wrong
   * provider type shows up as a ClassCastException at the cast.
   */
  @Override
  public BackendSessionBindingUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendSessionBindingUseCase_Factory create(
      Provider dispatchersProvider, Provider apiProvider) {
    return new BackendSessionBindingUseCase_Factory(dispatchersProvider, apiProvider);
  }

  public static BackendSessionBindingUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api) {
    return new BackendSessionBindingUseCase(dispatchers, api);
  }
}
