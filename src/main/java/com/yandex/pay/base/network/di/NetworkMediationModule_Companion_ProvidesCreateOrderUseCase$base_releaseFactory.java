/*
 * Creates CreateOrderUseCase for Dagger injection by taking a BackendCreateOrderUseCase from a
 * provider and passing it to NetworkMediationModule.Companion. Both get() and the static provide
 * method end in the same non-null check. Either route therefore returns a non-null use case or
 * throws.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.order.CreateOrderUseCase;
import com.yandex.pay.base.network.usecases.order.BackendCreateOrderUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory implements Factory<CreateOrderUseCase> {
  /**
   * Set once by the constructor, which create() also goes through, and read on every get().
   */
  private final Provider<BackendCreateOrderUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory(
      Provider<BackendCreateOrderUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CreateOrderUseCase get() {
    // The backend use case is fetched at call time, so it is not obtained until a
    // CreateOrderUseCase is actually requested.
    return providesCreateOrderUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory create(
      Provider<BackendCreateOrderUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Throws NullPointerException when the module method returns null.
   */
  public static CreateOrderUseCase providesCreateOrderUseCase$base_release(
      BackendCreateOrderUseCase backendUseCase) {
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesCreateOrderUseCase$base_release(backendUseCase));
  }
}
