/*
 * Produces GetOrderByUrlUseCase for Dagger from a BackendGetOrderByUrlUseCase. The provider passed
 * at construction supplies the backend object, and NetworkMediationModule.Companion turns it into
 * the core use case. Preconditions.checkNotNullFromProvides then rejects a null result.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.order.GetOrderByUrlUseCase;
import com.yandex.pay.base.network.usecases.order.BackendGetOrderByUrlUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory implements Factory<GetOrderByUrlUseCase> {
  private final Provider<BackendGetOrderByUrlUseCase> backendUseCaseProvider;

  /**
   * The provider is stored, not read, so the backend use case is requested only when get() runs.
   */
  public NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory(
      Provider<BackendGetOrderByUrlUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetOrderByUrlUseCase get() {
    return provideGetOrderByUrlUseCase$base_release(backendUseCaseProvider.get());
  }

  /**
   * Equivalent to calling the constructor: each call makes a new factory around the given
   * provider.
   */
  public static NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory create(
      Provider<BackendGetOrderByUrlUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static GetOrderByUrlUseCase provideGetOrderByUrlUseCase$base_release(
      BackendGetOrderByUrlUseCase backendUseCase) {
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.provideGetOrderByUrlUseCase$base_release(backendUseCase));
  }
}
