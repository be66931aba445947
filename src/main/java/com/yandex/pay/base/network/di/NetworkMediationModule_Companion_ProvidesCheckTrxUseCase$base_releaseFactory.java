/*
 * Provides CheckTrxUseCase through Dagger. The factory reads a BackendCheckTrxUseCase from the
 * provider it was built with and lets NetworkMediationModule.Companion produce the
 * CheckTrxUseCase, which must not be null.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.transaction.CheckTrxUseCase;
import com.yandex.pay.base.network.usecases.transaction.BackendCheckTrxUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory implements Factory<CheckTrxUseCase> {
  private final Provider<BackendCheckTrxUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory(
      Provider<BackendCheckTrxUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CheckTrxUseCase get() {
    // The provider is read first and its value is passed straight to the static method below, so
    // both routes share one null check.
    return providesCheckTrxUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory create(
      Provider<BackendCheckTrxUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Can be called directly with a backend use case; checkNotNullFromProvides throws
   * NullPointerException on a null result.
   */
  public static CheckTrxUseCase providesCheckTrxUseCase$base_release(
      BackendCheckTrxUseCase backendUseCase) {
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesCheckTrxUseCase$base_release(backendUseCase));
  }
}
