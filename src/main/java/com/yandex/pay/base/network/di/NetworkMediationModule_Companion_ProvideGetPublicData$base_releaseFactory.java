package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.publicdata.GetPublicDataUseCase;
import com.yandex.pay.base.network.usecases.publicdata.BackendGetPublicDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory implements d_2<GetPublicDataUseCase> {
  /**
   * Pulled on every get(); whether the same backend instance comes back depends on the provider's
   * own scoping.
   */
  private final a_2<BackendGetPublicDataUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory(
      a_2<BackendGetPublicDataUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetPublicDataUseCase get() {
    return provideGetPublicData$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory create(
      a_2<BackendGetPublicDataUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Static path for callers that already hold the backend use case; forwards it unchanged to the
   * companion method.
   */
  public static GetPublicDataUseCase provideGetPublicData$base_release(
      BackendGetPublicDataUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.provideGetPublicData$base_release(backendUseCase));
  }
}
