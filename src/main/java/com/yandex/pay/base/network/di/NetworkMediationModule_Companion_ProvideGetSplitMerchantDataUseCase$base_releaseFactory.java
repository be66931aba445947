/*
 * Turns a BackendGetSplitMerchantDataUseCase into the GetSplitMerchantDataUseCase requested
 * elsewhere in the Dagger graph. The only state is the provider given at construction. Every get()
 * reads it, passes the backend use case to NetworkMediationModule.Companion and returns the result
 * after a non-null check.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.merchant.GetSplitMerchantDataUseCase;
import com.yandex.pay.base.network.usecases.creditpayment.BackendGetSplitMerchantDataUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory implements Factory<GetSplitMerchantDataUseCase> {
  private final Provider<BackendGetSplitMerchantDataUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory(
      Provider<BackendGetSplitMerchantDataUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  /**
   * The provider is read before the module is called, so any failure while obtaining the backend
   * use case surfaces here, before the module method runs.
   */
  @Override
  public GetSplitMerchantDataUseCase get() {
    return provideGetSplitMerchantDataUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory create(
      Provider<BackendGetSplitMerchantDataUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static GetSplitMerchantDataUseCase provideGetSplitMerchantDataUseCase$base_release(
      BackendGetSplitMerchantDataUseCase backendUseCase) {
    // Dagger's Preconditions throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.provideGetSplitMerchantDataUseCase$base_release(backendUseCase));
  }
}
