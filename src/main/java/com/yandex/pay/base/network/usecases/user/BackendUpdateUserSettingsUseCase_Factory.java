/*
 * Supplies BackendUpdateUserSettingsUseCase objects from a dispatchers provider, a YPayApi
 * provider and a UserSettingsConverter provider. get resolves all three on each call and passes
 * them to newInstance, which builds the use case.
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
public final class BackendUpdateUserSettingsUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider apiProvider;

  /**
   * The converter comes last here. In the get-settings factory above it comes before the api, so
   * the two factories are not interchangeable positionally.
   */
  private final Provider converterProvider;

  public BackendUpdateUserSettingsUseCase_Factory(
      Provider dispatchersProvider, Provider apiProvider,
      Provider converterProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.converterProvider = converterProvider;
  }

  @Override
  public BackendUpdateUserSettingsUseCase get() {
    // The casts match the constructor's order: dispatchers, api, converter. A provider handed to
    // create in the wrong slot fails at this point.
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (YPayApi) apiProvider.get(),
        (UserSettingsConverter) converterProvider.get());
  }

  public static BackendUpdateUserSettingsUseCase_Factory create(
      Provider dispatchersProvider, Provider apiProvider,
      Provider converterProvider) {
    return new BackendUpdateUserSettingsUseCase_Factory(dispatchersProvider, apiProvider, converterProvider);
  }

  public static BackendUpdateUserSettingsUseCase newInstance(CoroutineDispatchers dispatchers,
      YPayApi api, UserSettingsConverter converter) {
    return new BackendUpdateUserSettingsUseCase(dispatchers, api, converter);
  }
}
