package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.network.banks.GetAvailablePaymentsBanksDataUseCase;
import com.yandex.pay.base.network.usecases.banks.BackendGetAvailablePaymentsBanksUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory implements d_2<GetAvailablePaymentsBanksDataUseCase> {
  /**
   * Queried on every get(), so whether the backend use case is shared or rebuilt each time depends
   * only on how this provider is scoped.
   */
  private final a_2<BackendGetAvailablePaymentsBanksUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory(
      a_2<BackendGetAvailablePaymentsBanksUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetAvailablePaymentsBanksDataUseCase get() {
    return provideAvailablePaymentsBanksUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory create(
      a_2<BackendGetAvailablePaymentsBanksUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Static so a caller already holding a backend use case can get the result without a provider;
   * delegates to the module's companion method.
   */
  public static GetAvailablePaymentsBanksDataUseCase provideAvailablePaymentsBanksUseCase$base_release(
      BackendGetAvailablePaymentsBanksUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.provideAvailablePaymentsBanksUseCase$base_release(backendUseCase));
  }
}
