/*
 * Delivers CreateContactUseCase to Dagger consumers from a BackendCreateContactUseCase. The
 * provider supplied at construction is the factory's single dependency. get() reads it and
 * forwards the value to the static provide method, which calls NetworkMediationModule.Companion
 * and requires a non-null result.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.contacts.CreateContactUseCase;
import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory implements Factory<CreateContactUseCase> {
  private final Provider<BackendCreateContactUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory(
      Provider<BackendCreateContactUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CreateContactUseCase get() {
    // Nothing is memoized, so the provider and the module method run again on every call.
    return providesCreateContactUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory create(
      Provider<BackendCreateContactUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static CreateContactUseCase providesCreateContactUseCase$base_release(
      BackendCreateContactUseCase backendUseCase) {
    // Preconditions.checkNotNullFromProvides throws NullPointerException rather than let a null
    // CreateContactUseCase be injected.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.providesCreateContactUseCase$base_release(backendUseCase));
  }
}
