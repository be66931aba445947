/*
 * Builds BackendNewCardBindingUseCase from four raw providers: dispatchers, Trust API, auth facade
 * and Trust environment. The class holds no state beyond those providers. create wraps them, and
 * get resolves each one once per call and passes the results to newInstance, which calls the
 * constructor and returns a fresh instance.
 */
package com.yandex.pay.base.network.usecases.cardbinding;

import javax.inject.Provider;

import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.network.api.trust.TrustApi;
import com.yandex.pay.core.network.models.trust.TrustEnvironment;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendNewCardBindingUseCase_Factory implements Factory {
  private final Provider dispatchersProvider;

  private final Provider apiProvider;

  private final Provider authFacadeProvider;

  private final Provider trustEnvironmentProvider;

  /**
   * The parameter order is dispatchers, api, authFacade, trustEnvironment, which is the same order
   * get unpacks them in. With raw Provider types, a swapped pair still compiles and only shows up
   * as a ClassCastException in get.
   */
  public BackendNewCardBindingUseCase_Factory(Provider dispatchersProvider,
      Provider apiProvider, Provider authFacadeProvider,
      Provider trustEnvironmentProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.apiProvider = apiProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.trustEnvironmentProvider = trustEnvironmentProvider;
  }

  @Override
  public BackendNewCardBindingUseCase get() {
    return newInstance((CoroutineDispatchers) dispatchersProvider.get(), (TrustApi) apiProvider.get(), (IAuthFacade) authFacadeProvider.get(), (TrustEnvironment) trustEnvironmentProvider.get());
  }

  public static BackendNewCardBindingUseCase_Factory create(
      Provider dispatchersProvider,
      Provider apiProvider, Provider authFacadeProvider,
      Provider trustEnvironmentProvider) {
    return new BackendNewCardBindingUseCase_Factory(dispatchersProvider, apiProvider, authFacadeProvider, trustEnvironmentProvider);
  }

  /**
   * Bypasses the providers entirely, for callers that already hold all four dependencies.
   */
  public static BackendNewCardBindingUseCase newInstance(CoroutineDispatchers dispatchers,
      TrustApi api, IAuthFacade authFacade, TrustEnvironment trustEnvironment) {
    return new BackendNewCardBindingUseCase(dispatchers, api, authFacade, trustEnvironment);
  }
}
