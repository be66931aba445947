/*
 * Wires GetPublicDataUseCase for Dagger on top of a BackendGetPublicDataUseCase. get() fetches the
 * backend use case from its provider and passes it to provideGetPublicData$base_release. That
 * method asks NetworkMediationModule.Companion for the result and throws NullPointerException if
 * the result is null.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.publicdata.GetPublicDataUseCase;
import com.yandex.pay.base.network.usecases.publicdata.BackendGetPublicDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory implements Factory<GetPublicDataUseCase> {
  /**
   * Holds the backend source for the whole life of this factory; being final, it is never replaced
   * after construction.
   */
  private final Provider<BackendGetPublicDataUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory(
      Provider<BackendGetPublicDataUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetPublicDataUseCase get() {
    return provideGetPublicData$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory create(
      Provider<BackendGetPublicDataUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Can be called without a factory instance when the backend use case is already at hand; the
   * same null rule applies.
   */
  public static GetPublicDataUseCase provideGetPublicData$base_release(
      BackendGetPublicDataUseCase backendUseCase) {
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.provideGetPublicData$base_release(backendUseCase));
  }
}
