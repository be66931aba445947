/*
 * Supplies BackendCheckCardBindingUseCase objects to Dagger from five raw providers: dispatchers,
 * Trust API, auth facade, Trust environment and metrica. create stores the providers without
 * calling them, so nothing is resolved until get runs. get then reads each provider once and hands
 * the values to newInstance, which invokes the constructor.
 */
package com.yandex.pay.base.network.usecases.cardbinding;

import javax.inject.Provider;

import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.network.api.trust.TrustApi;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.models.trust.TrustEnvironment;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BackendCheckCardBindingUseCase_Factory implements Factory {
  private final Provider coroutineDispatchersProvider;

  private final Provider apiProvider;

  private final Provider authFacadeProvider;

  private final Provider trustEnvironmentProvider;

  private final Provider metricaProvider;

  /**
   * The fields keep the constructor's parameter order, and get reads them in that same order.
   * Because every parameter is a raw Provider, swapping two arguments still compiles and only
   * fails at a cast in get.
   */
  public BackendCheckCardBindingUseCase_Factory(
      Provider coroutineDispatchersProvider, Provider apiProvider,
      Provider authFacadeProvider,
      Provider trustEnvironmentProvider, Provider metricaProvider) {
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
    this.apiProvider = apiProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.trustEnvironmentProvider = trustEnvironmentProvider;
    this.metricaProvider = metricaProvider;
  }

  @Override
  public BackendCheckCardBindingUseCase get() {
    return newInstance((CoroutineDispatchers) coroutineDispatchersProvider.get(), (TrustApi) apiProvider.get(), (IAuthFacade) authFacadeProvider.get(), (TrustEnvironment) trustEnvironmentProvider.get(), (Metrica) metricaProvider.get());
  }

  public static BackendCheckCardBindingUseCase_Factory create(
      Provider coroutineDispatchersProvider,
      Provider apiProvider, Provider authFacadeProvider,
      Provider trustEnvironmentProvider,
      Provider metricaProvider) {
    return new BackendCheckCardBindingUseCase_Factory(coroutineDispatchersProvider, apiProvider, authFacadeProvider, trustEnvironmentProvider, metricaProvider);
  }

  /**
   * Takes dependencies that are already built and skips the providers, so it can build the use
   * case outside the graph. A null argument goes straight to the constructor unchecked.
   */
  public static BackendCheckCardBindingUseCase newInstance(
      CoroutineDispatchers coroutineDispatchers, TrustApi api, IAuthFacade authFacade,
      TrustEnvironment trustEnvironment, Metrica metrica) {
    return new BackendCheckCardBindingUseCase(coroutineDispatchers, api, authFacade, trustEnvironment, metrica);
  }
}
