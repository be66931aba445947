/*
 * Builds BackendGetUserDetailsUseCase objects for Dagger from three providers: coroutine
 * dispatchers, the YPayApi client and a NetworkDrawableLoader. create wraps the providers in a
 * factory, get resolves them and builds a use case, and newInstance is the plain constructor path
 * that uses no providers.
 */
package com.yandex.pay.base.network.usecases.user;

import javax.inject.Provider;

import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.network.tools.NetworkDrawableLoader;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendGetUserDetailsUseCase_Factory implements Factory {
  /**
   * The provider is untyped and get() casts its result to CoroutineDispatchers, so a provider of
   * the wrong type is only caught when get() runs, as a ClassCastException.
   */
  private final Provider dispatchersProvider;

  private final Provider apiProvider;

  private final Provider networkDrawableLoaderProvider;

  public BackendGetUserDetailsUseCase_Factory(Provider dispatchersProvider,
      Provider apiProvider,
      Provider networkDrawableLoaderProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.networkDrawableLoaderProvider = networkDrawableLoaderProvider;
  }

  @Override
  public BackendGetUserDetailsUseCase get() {
    // Each call asks all three providers again, left to right, so whether the use cases share
    // dependencies depends on how those providers are bound.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get(),
        (NetworkDrawableLoader) networkDrawableLoaderProvider.get());
  }

  public static BackendGetUserDetailsUseCase_Factory create(
      Provider dispatchersProvider, Provider apiProvider,
      Provider networkDrawableLoaderProvider) {
    return new BackendGetUserDetailsUseCase_Factory(dispatchersProvider, apiProvider, networkDrawableLoaderProvider);
  }

  public static BackendGetUserDetailsUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api, NetworkDrawableLoader networkDrawableLoader) {
    return new BackendGetUserDetailsUseCase(dispatchers, api, networkDrawableLoader);
  }
}
