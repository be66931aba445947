/*
 * Supplies BackendGetUserSettingsUseCase objects from three providers: dispatchers, a
 * UserSettingsConverter and the YPayApi client. get reads each provider on every call and hands
 * the results to newInstance, which calls the constructor with them in the same order.
 */
package com.yandex.pay.base.network.usecases.user;

import javax.inject.Provider;

import com.yandex.pay.base.network.converters.UserSettingsConverter;
import com.yandex.pay.core.network.api.pay.YPayApi;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendGetUserSettingsUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  /**
   * Its value is cast to UserSettingsConverter and passed second, between dispatchers and api, so
   * create must receive the providers in that order.
   */
  private final Provider userSettingsConverterProvider;

  private final Provider apiProvider;

  public BackendGetUserSettingsUseCase_Factory(Provider dispatchersProvider,
      Provider userSettingsConverterProvider,
      Provider apiProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.userSettingsConverterProvider = userSettingsConverterProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public BackendGetUserSettingsUseCase get() {
    // The provider fields are raw, so swapping two of them in create still compiles but fails here
    // with a ClassCastException.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(),
        (UserSettingsConverter) userSettingsConverterProvider.get(), (YPayApi) apiProvider.get());
  }

  public static BackendGetUserSettingsUseCase_Factory create(
      Provider dispatchersProvider,
      Provider userSettingsConverterProvider,
      Provider apiProvider) {
    return new BackendGetUserSettingsUseCase_Factory(dispatchersProvider, userSettingsConverterProvider, apiProvider);
  }

  /**
   * For callers that already hold all three objects, this forwards them to the constructor
   * unchanged.
   */
  public static BackendGetUserSettingsUseCase newInstance(CoroutineDispatchers dispatchers,
      UserSettingsConverter userSettingsConverter, YPayApi api) {
    return new BackendGetUserSettingsUseCase(dispatchers, userSettingsConverter, api);
  }
}
