/*
 * Supplies BackendGetButtonCashbackUseCase instances to a Dagger graph from just two providers:
 * coroutine dispatchers and the YPayApi client. The providers are stored unresolved. Each get()
 * resolves both and passes them through newInstance() to the use case constructor. Every call
 * yields a fresh object.
 */
package com.yandex.pay.base.network.usecases.cashback;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BackendGetButtonCashbackUseCase_Factory implements Factory<BackendGetButtonCashbackUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<YPayApi> apiProvider;

  public BackendGetButtonCashbackUseCase_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendGetButtonCashbackUseCase get() {
    // Dispatchers are fetched before the API. The pair is passed in the same order the use case
    // constructor declares them.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendGetButtonCashbackUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider) {
    return new BackendGetButtonCashbackUseCase_Factory(dispatchersProvider, apiProvider);
  }

  public static BackendGetButtonCashbackUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api) {
    return new BackendGetButtonCashbackUseCase(dispatchers, api);
  }
}
