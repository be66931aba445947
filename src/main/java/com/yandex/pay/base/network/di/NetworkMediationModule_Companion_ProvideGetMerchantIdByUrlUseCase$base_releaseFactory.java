/*
 * Exposes GetMerchantIdByUrlUseCase to Dagger by returning whatever
 * NetworkMediationModule.Companion builds from a BackendGetMerchantIdByUrlUseCase. Control runs
 * from the provider to the static provide method and then to a non-null check. The factory keeps
 * only the provider and no result between calls.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.url.GetMerchantIdByUrlUseCase;
import com.yandex.pay.base.network.usecases.url.BackendGetMerchantIdByUrlUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory implements Factory<GetMerchantIdByUrlUseCase> {
  private final Provider<BackendGetMerchantIdByUrlUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory(
      Provider<BackendGetMerchantIdByUrlUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  /**
   * Nothing is cached here: each call asks the provider for a backend use case and runs the module
   * method again, so two calls may return different objects.
   */
  @Override
  public GetMerchantIdByUrlUseCase get() {
    return provideGetMerchantIdByUrlUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory create(
      Provider<BackendGetMerchantIdByUrlUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  /**
   * Static, so code that already holds a backend use case can run the module method and its null
   * check without building a factory.
   */
  public static GetMerchantIdByUrlUseCase provideGetMerchantIdByUrlUseCase$base_release(
      BackendGetMerchantIdByUrlUseCase backendUseCase) {
    // If the module method returns null, Dagger's Preconditions throws NullPointerException
    // instead of returning it.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.provideGetMerchantIdByUrlUseCase$base_release(backendUseCase));
  }
}
