package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.network.order.CreateOrderUseCase;
import com.yandex.pay.base.network.usecases.order.BackendCreateOrderUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory implements d_2<CreateOrderUseCase> {
  /**
   * Read on every get() call; whether the same backend instance is reused depends only on the
   * provider's scope.
   */
  private final a_2<BackendCreateOrderUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory(
      a_2<BackendCreateOrderUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CreateOrderUseCase get() {
    return providesCreateOrderUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory create(
      a_2<BackendCreateOrderUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Callable without a factory instance; passes the given backend use case straight to the
   * companion method.
   */
  public static CreateOrderUseCase providesCreateOrderUseCase$base_release(
      BackendCreateOrderUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.providesCreateOrderUseCase$base_release(backendUseCase));
  }
}
