/*
 * Builds CashbackViewModel objects from four injected providers plus a SavedStateHandle given by
 * the caller. get(savedStateHandle) resolves the store config, router, cashback limits use case
 * and metrica, then passes them to newInstance. This class implements no interface.
 * CashbackViewModel_Factory_Impl exposes it as CashbackViewModel.Factory.
 */
package com.yandex.pay.base.presentation.features.cashbackinfo;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.core.usecases.cashback.GetCashbackLimitsUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CashbackViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider getCashbackLimitsUseCaseProvider;

  private final Provider metricaProvider;

  /**
   * Provider order here is store config, router, use case, metrica. That differs from newInstance,
   * where the handle sits between the store config and the router.
   */
  public CashbackViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider,
      Provider getCashbackLimitsUseCaseProvider,
      Provider metricaProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.getCashbackLimitsUseCaseProvider = getCashbackLimitsUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  /**
   * Each call pulls fresh values from every provider and casts each raw result. Only the handle
   * comes from the caller. The order is store config, handle, router, use case, metrica, so
   * swapping two provider calls would break the casts or the constructor match.
   */
  public CashbackViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((StoreConfig) storeConfigProvider.get(), savedStateHandle, (FullscreenRouter) routerProvider.get(), (GetCashbackLimitsUseCase) getCashbackLimitsUseCaseProvider.get(), (Metrica) metricaProvider.get());
  }

  public static CashbackViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider,
      Provider getCashbackLimitsUseCaseProvider,
      Provider metricaProvider) {
    return new CashbackViewModel_Factory(storeConfigProvider, routerProvider, getCashbackLimitsUseCaseProvider, metricaProvider);
  }

  /**
   * Forwards its arguments unchanged to the CashbackViewModel constructor, without touching any
   * provider.
   */
  public static CashbackViewModel newInstance(StoreConfig storeConfig,
      SavedStateHandle savedStateHandle, FullscreenRouter router,
      GetCashbackLimitsUseCase getCashbackLimitsUseCase, Metrica metrica) {
    return new CashbackViewModel(storeConfig, savedStateHandle, router, getCashbackLimitsUseCase, metrica);
  }
}
