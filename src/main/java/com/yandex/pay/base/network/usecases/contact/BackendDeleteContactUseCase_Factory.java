/*
 * Supplies BackendDeleteContactUseCase instances to a Dagger graph from two providers: coroutine
 * dispatchers and the YPayApi client. No converter is involved. Both providers are resolved on
 * each get() and handed to newInstance(), which returns a new use case every time.
 */
package com.yandex.pay.base.network.usecases.contact;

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
public final class BackendDeleteContactUseCase_Factory implements Factory<BackendDeleteContactUseCase> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  private final Provider<YPayApi> apiProvider;

  public BackendDeleteContactUseCase_Factory(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendDeleteContactUseCase get() {
    // The dispatchers provider is queried before the API provider. This matches the constructor's
    // two parameters in order.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendDeleteContactUseCase_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<YPayApi> apiProvider) {
    return new BackendDeleteContactUseCase_Factory(dispatchersProvider, apiProvider);
  }

  public static BackendDeleteContactUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api) {
    return new BackendDeleteContactUseCase(dispatchers, api);
  }
}
