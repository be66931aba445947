package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase;
import com.yandex.pay.base.network.usecases.transaction.BackendCheckTrxUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory implements d_2<CheckTrxUseCase> {
  /**
   * Read on every get() call; nothing is cached, so scoping is decided by the provider supplied.
   */
  private final a_2<BackendCheckTrxUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory(
      a_2<BackendCheckTrxUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CheckTrxUseCase get() {
    return providesCheckTrxUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory create(
      a_2<BackendCheckTrxUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Static path for callers already holding a backend use case; delegates to the companion method.
   */
  public static CheckTrxUseCase providesCheckTrxUseCase$base_release(
      BackendCheckTrxUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.providesCheckTrxUseCase$base_release(backendUseCase));
  }
}
