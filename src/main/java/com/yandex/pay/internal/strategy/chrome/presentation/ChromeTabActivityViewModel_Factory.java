/*
 * Holds the injected dependencies for ChromeTabActivityViewModel and takes the SavedStateHandle
 * only at creation time, so it cannot implement the plain no-argument Factory interface. Callers
 * reach it through ChromeTabActivityViewModel_Factory_Impl, whose create(SavedStateHandle)
 * forwards to get. Each get resolves the two use cases and the Metrica from their providers and
 * builds a new view model.
 */
package com.yandex.pay.internal.strategy.chrome.presentation;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase;
import com.yandex.pay.domain.usecases.PollPaymentUrlMetaInfoUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChromeTabActivityViewModel_Factory {
  private final Provider createRedirectIdUseCaseProvider;

  private final Provider pollPaymentUrlMetaInfoUseCaseProvider;

  private final Provider metricaProvider;

  public ChromeTabActivityViewModel_Factory(
      Provider createRedirectIdUseCaseProvider,
      Provider pollPaymentUrlMetaInfoUseCaseProvider, Provider metricaProvider) {
    this.createRedirectIdUseCaseProvider = createRedirectIdUseCaseProvider;
    this.pollPaymentUrlMetaInfoUseCaseProvider = pollPaymentUrlMetaInfoUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  /**
   * The handle comes first in the argument list, ahead of the provider-supplied values. The
   * providers are read on every call, so two view models share a use case only if its provider
   * returns the same object.
   */
  public ChromeTabActivityViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, (CreateRedirectIdUseCase) createRedirectIdUseCaseProvider.get(), (PollPaymentUrlMetaInfoUseCase) pollPaymentUrlMetaInfoUseCaseProvider.get(), (Metrica) metricaProvider.get());
  }

  public static ChromeTabActivityViewModel_Factory create(
      Provider createRedirectIdUseCaseProvider,
      Provider pollPaymentUrlMetaInfoUseCaseProvider, Provider metricaProvider) {
    return new ChromeTabActivityViewModel_Factory(createRedirectIdUseCaseProvider, pollPaymentUrlMetaInfoUseCaseProvider, metricaProvider);
  }

  public static ChromeTabActivityViewModel newInstance(SavedStateHandle savedStateHandle,
      CreateRedirectIdUseCase createRedirectIdUseCase,
      PollPaymentUrlMetaInfoUseCase pollPaymentUrlMetaInfoUseCase, Metrica metrica) {
    return new ChromeTabActivityViewModel(savedStateHandle, createRedirectIdUseCase, pollPaymentUrlMetaInfoUseCase, metrica);
  }
}
