/*
 * Adapts a BackendGetAvailablePaymentsBanksUseCase into the GetAvailablePaymentsBanksDataUseCase
 * that other code asks Dagger for. get() pulls the backend use case from the stored provider and
 * hands it to provideAvailablePaymentsBanksUseCase$base_release. That method calls
 * NetworkMediationModule.Companion and rejects a null result.
 */
package com.yandex.pay.base.network.di;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.network.banks.GetAvailablePaymentsBanksDataUseCase;
import com.yandex.pay.base.network.usecases.banks.BackendGetAvailablePaymentsBanksUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory implements Factory<GetAvailablePaymentsBanksDataUseCase> {
  /**
   * Read again on every get(). Whether callers share one backend object depends on how this
   * provider is scoped, not on this class.
   */
  private final Provider<BackendGetAvailablePaymentsBanksUseCase> backendUseCaseProvider;

  public NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory(
      Provider<BackendGetAvailablePaymentsBanksUseCase> backendUseCaseProvider) {
    this.backendUseCaseProvider = backendUseCaseProvider;
  }

  @Override
  public GetAvailablePaymentsBanksDataUseCase get() {
    return provideAvailablePaymentsBanksUseCase$base_release(backendUseCaseProvider.get());
  }

  public static NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory create(
      Provider<BackendGetAvailablePaymentsBanksUseCase> backendUseCaseProvider) {
    return new NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory(backendUseCaseProvider);
  }

  public static GetAvailablePaymentsBanksDataUseCase provideAvailablePaymentsBanksUseCase$base_release(
      BackendGetAvailablePaymentsBanksUseCase backendUseCase) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // null never reaches an injection site.
    return Preconditions.checkNotNullFromProvides(NetworkMediationModule.Companion.provideAvailablePaymentsBanksUseCase$base_release(backendUseCase));
  }
}
