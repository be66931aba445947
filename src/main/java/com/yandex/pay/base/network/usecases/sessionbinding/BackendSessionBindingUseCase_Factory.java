package com.yandex.pay.base.network.usecases.sessionbinding;

import C3.a_2;

import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendSessionBindingUseCase_Factory implements d_2 {
  /**
   * The dispatchers and api providers share one type. Their order in the constructor and in create
   * is the only thing pairing them with the casts in get().
   */
  private final a_2 dispatchersProvider;

  private final a_2 apiProvider;

  public BackendSessionBindingUseCase_Factory(a_2 dispatchersProvider,
      a_2 apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendSessionBindingUseCase get() {
    // A new use case is built per call. The providers are read lazily here, not when the factory
    // is constructed.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendSessionBindingUseCase_Factory create(
      a_2 dispatchersProvider, a_2 apiProvider) {
    return new BackendSessionBindingUseCase_Factory(dispatchersProvider, apiProvider);
  }

  public static BackendSessionBindingUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api) {
    return new BackendSessionBindingUseCase(dispatchers, api);
  }
}
