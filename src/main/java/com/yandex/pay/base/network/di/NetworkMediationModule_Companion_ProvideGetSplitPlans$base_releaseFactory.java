package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.network.split.GetSplitPlansUseCase;
import com.yandex.pay.base.network.usecases.split.BackendGetSplitPlansUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory implements d_2<GetSplitPlansUseCase> {
  /**
   * Read on every get(); nothing is stored here, so repeated calls may yield different use case
   * instances.
   */
  private final a_2<BackendGetSplitPlansUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory(
      a_2<BackendGetSplitPlansUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetSplitPlansUseCase get() {
    return provideGetSplitPlans$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory create(
      a_2<BackendGetSplitPlansUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Static entry point that forwards an existing backend use case straight to the module's
   * companion method.
   */
  public static GetSplitPlansUseCase provideGetSplitPlans$base_release(
      BackendGetSplitPlansUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.provideGetSplitPlans$base_release(backendUseCase));
  }
}
