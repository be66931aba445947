/*
 * Builds SessionBindingUseCase for injection from a BackendSessionBindingUseCase. Construction
 * only stores a provider, and the work happens in get(). get() asks the provider for the backend
 * use case, hands it to NetworkMediationModule.Companion and checks that the returned use case is
 * not null.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.sessionbinding.SessionBindingUseCase;
import com.yandex.pay.base.network.usecases.sessionbinding.BackendSessionBindingUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideSessionBindingUseCase$base_releaseFactory implements Factory<SessionBindingUseCase> {
  private final Provider<BackendSessionBindingUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideSessionBindingUseCase$base_releaseFactory(
      Provider<BackendSessionBindingUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  /**
   * Each call repeats the whole chain, so this factory never returns a SessionBindingUseCase
   * cached by itself.
   */
  @Override
  public SessionBindingUseCase get() {
    return provideSessionBindingUseCase$base_release(backendUseCaseProvider.get());
  }

  /**
   * Builds a new factory on every call; the factories made here share nothing.
   */
  public static NetworkMediationModule_Companion_ProvideSessionBindingUseCase$base_releaseFactory create(
      Provider<BackendSessionBindingUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideSessionBindingUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static SessionBindingUseCase provideSessionBindingUseCase$base_release(
      BackendSessionBindingUseCase backendUseCase) {
    // A null result from the companion method is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.provideSessionBindingUseCase$base_release(backendUseCase));
  }
}
