/*
 * Supplies GetSplitPlansUseCase through Dagger. It delegates to NetworkMediationModule.Companion
 * with a BackendGetSplitPlansUseCase taken from a provider. The factory adds nothing beyond
 * fetching that dependency and refusing a null result.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.split.GetSplitPlansUseCase;
import com.yandex.pay.base.network.usecases.split.BackendGetSplitPlansUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory implements Factory<GetSplitPlansUseCase> {
  /**
   * A provider rather than a ready instance, so the backend use case is resolved at each get() and
   * follows that provider's own scoping.
   */
  private final Provider<BackendGetSplitPlansUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory(
      Provider<BackendGetSplitPlansUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetSplitPlansUseCase get() {
    return provideGetSplitPlans$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory create(
      Provider<BackendGetSplitPlansUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory(backendUseCaseProvider);
  }

  public static GetSplitPlansUseCase provideGetSplitPlans$base_release(
      BackendGetSplitPlansUseCase backendUseCase) {
    // Throws NullPointerException through checkNotNullFromProvides if the companion method returns
    // null.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.provideGetSplitPlans$base_release(backendUseCase));
  }
}
