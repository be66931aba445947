/*
 * Makes CheckCardBindingUseCase available to Dagger. It passes a BackendCheckCardBindingUseCase
 * from a provider into
 * NetworkMediationModule.Companion.providesCheckCardBindingUseCase$base_release. Control always
 * runs through the provider, the module method and the non-null check, and no value is kept
 * between calls.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.cardbinding.CheckCardBindingUseCase;
import com.yandex.pay.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory implements Factory<CheckCardBindingUseCase> {
  /**
   * Final and set once in the constructor, so the factory always draws from the same provider.
   */
  private final Provider<BackendCheckCardBindingUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory(
      Provider<BackendCheckCardBindingUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CheckCardBindingUseCase get() {
    // Depending on the provider, a new backend use case may be obtained here on every call.
    return providesCheckCardBindingUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory create(
      Provider<BackendCheckCardBindingUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static CheckCardBindingUseCase providesCheckCardBindingUseCase$base_release(
      BackendCheckCardBindingUseCase backendUseCase) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesCheckCardBindingUseCase$base_release(backendUseCase));
  }
}
