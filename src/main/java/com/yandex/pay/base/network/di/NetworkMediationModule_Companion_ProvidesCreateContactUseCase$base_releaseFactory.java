package com.yandex.pay.base.network.di;

import C3.a_2;

import com.yandex.pay.base.core.usecases.network.contacts.CreateContactUseCase;
import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory implements d_2<CreateContactUseCase> {
  /**
   * Queried on every get(); this factory keeps neither the backend use case nor the result between
   * calls.
   */
  private final a_2<BackendCreateContactUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory(
      a_2<BackendCreateContactUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public CreateContactUseCase get() {
    return providesCreateContactUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory create(
      a_2<BackendCreateContactUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Static so the result can be built directly from a backend use case without a provider.
   */
  public static CreateContactUseCase providesCreateContactUseCase$base_release(
      BackendCreateContactUseCase backendUseCase) {
    return i_2.e(NetworkMediationModule.Companion.providesCreateContactUseCase$base_release(backendUseCase));
  }
}
