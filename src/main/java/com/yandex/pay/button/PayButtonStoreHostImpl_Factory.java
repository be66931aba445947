/*
 * Builds PayButtonStoreHostImpl objects for Dagger from six dependencies: a coroutine scope, a
 * store config, a Metrica instance, a button cashback use case, a public-data interactor and
 * merchant data. The constructor or create stores six providers. Each get() call asks every
 * provider for a value, in constructor order, and hands the values to newInstance. The factory
 * keeps no state beyond the providers, so whether a dependency is shared or fresh depends only on
 * the provider that supplies it.
 */
package com.yandex.pay.button;

import javax.inject.Provider;

import dagger.internal.Factory;

import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.data.publicdata.PublicDataInteractor;
import com.yandex.pay.domain.usecases.ButtonCashbackUseCase;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import kotlinx.coroutines.CoroutineScope;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PayButtonStoreHostImpl_Factory implements Factory<PayButtonStoreHostImpl> {
  // Providers are read only inside get(), so each dependency is resolved when a host is requested,
  // not when the factory is built.
  private final Provider<CoroutineScope> buttonScopeProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<ButtonCashbackUseCase> buttonCashbackUseCaseProvider;

  private final Provider<PublicDataInteractor> publicDataInteractorProvider;

  private final Provider<MerchantData> merchantDataProvider;

  public PayButtonStoreHostImpl_Factory(Provider<CoroutineScope> buttonScopeProvider,
      Provider<StoreConfig> storeConfigProvider,
      Provider<Metrica> metricaProvider,
      Provider<ButtonCashbackUseCase> buttonCashbackUseCaseProvider,
      Provider<PublicDataInteractor> publicDataInteractorProvider,
      Provider<MerchantData> merchantDataProvider) {
    this.buttonScopeProvider = buttonScopeProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.metricaProvider = metricaProvider;
    this.buttonCashbackUseCaseProvider = buttonCashbackUseCaseProvider;
    this.publicDataInteractorProvider = publicDataInteractorProvider;
    this.merchantDataProvider = merchantDataProvider;
  }

  @Override
  public PayButtonStoreHostImpl get() {
    // Each call builds a new PayButtonStoreHostImpl. The ScopeMetadata annotation names no scope,
    // so any reuse of one host must come from the code that holds this factory.
    return newInstance(buttonScopeProvider.get(), storeConfigProvider.get(), metricaProvider.get(), buttonCashbackUseCaseProvider.get(), publicDataInteractorProvider.get(), merchantDataProvider.get());
  }

  public static PayButtonStoreHostImpl_Factory create(
      Provider<CoroutineScope> buttonScopeProvider,
      Provider<StoreConfig> storeConfigProvider,
      Provider<Metrica> metricaProvider,
      Provider<ButtonCashbackUseCase> buttonCashbackUseCaseProvider,
      Provider<PublicDataInteractor> publicDataInteractorProvider,
      Provider<MerchantData> merchantDataProvider) {
    return new PayButtonStoreHostImpl_Factory(buttonScopeProvider, storeConfigProvider, metricaProvider, buttonCashbackUseCaseProvider, publicDataInteractorProvider, merchantDataProvider);
  }

  // Calls the constructor directly, so code can build a host without Dagger. The argument order
  // must match the PayButtonStoreHostImpl constructor.
  public static PayButtonStoreHostImpl newInstance(CoroutineScope buttonScope, StoreConfig config,
      Metrica metrica, ButtonCashbackUseCase buttonCashbackUseCase,
      PublicDataInteractor publicDataInteractor, MerchantData merchantData) {
    return new PayButtonStoreHostImpl(buttonScope, config, metrica, buttonCashbackUseCase, publicDataInteractor, merchantData);
  }
}
