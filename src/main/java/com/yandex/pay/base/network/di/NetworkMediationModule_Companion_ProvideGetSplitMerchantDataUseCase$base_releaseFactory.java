package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.network.merchant.GetSplitMerchantDataUseCase;
import com.yandex.pay.base.network.usecases.creditpayment.BackendGetSplitMerchantDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory implements d_2<GetSplitMerchantDataUseCase> {
  /**
   * Asked on every get() call, so the backend use case is shared only if the provider itself keeps
   * one instance.
   */
  private final a_2<BackendGetSplitMerchantDataUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory(
      a_2<BackendGetSplitMerchantDataUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetSplitMerchantDataUseCase get() {
    return provideGetSplitMerchantDataUseCase$base_release(backendUseCaseProvider.get());
  }

  /**
   * Builds a separate factory per call; two factories over the same provider still share whatever
   * that provider returns.
   */
  public static NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory create(
      a_2<BackendGetSplitMerchantDataUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Lets a caller with a backend use case in hand skip the factory and the provider entirely.
   */
  public static GetSplitMerchantDataUseCase provideGetSplitMerchantDataUseCase$base_release(
      BackendGetSplitMerchantDataUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.provideGetSplitMerchantDataUseCase$base_release(backendUseCase));
  }
}
