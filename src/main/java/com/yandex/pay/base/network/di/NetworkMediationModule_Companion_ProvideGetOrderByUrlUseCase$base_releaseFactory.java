package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.network.order.GetOrderByUrlUseCase;
import com.yandex.pay.base.network.usecases.order.BackendGetOrderByUrlUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory implements d_2<GetOrderByUrlUseCase> {
  /**
   * No caching here: each get() pulls the backend use case again and asks the companion method for
   * a fresh result.
   */
  private final a_2<BackendGetOrderByUrlUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory(
      a_2<BackendGetOrderByUrlUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetOrderByUrlUseCase get() {
    return provideGetOrderByUrlUseCase$base_release(backendUseCaseProvider.get());
  }

  /**
   * Each call makes a new factory bound to the given provider, unlike the shared converter
   * factories.
   */
  public static NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory create(
      a_2<BackendGetOrderByUrlUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static GetOrderByUrlUseCase provideGetOrderByUrlUseCase$base_release(
      BackendGetOrderByUrlUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.provideGetOrderByUrlUseCase$base_release(backendUseCase));
  }
}
