package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.network.url.GetMerchantIdByUrlUseCase;
import com.yandex.pay.base.network.usecases.url.BackendGetMerchantIdByUrlUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory implements d_2<GetMerchantIdByUrlUseCase> {
  /**
   * Read on every get() call; this factory keeps no instance, so any sharing must come from the
   * scope of the provider passed in.
   */
  private final a_2<BackendGetMerchantIdByUrlUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory(
      a_2<BackendGetMerchantIdByUrlUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetMerchantIdByUrlUseCase get() {
    return provideGetMerchantIdByUrlUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory create(
      a_2<BackendGetMerchantIdByUrlUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Usable without a factory instance when the backend use case is already at hand; the companion
   * method does the actual mapping.
   */
  public static GetMerchantIdByUrlUseCase provideGetMerchantIdByUrlUseCase$base_release(
      BackendGetMerchantIdByUrlUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.provideGetMerchantIdByUrlUseCase$base_release(backendUseCase));
  }
}
