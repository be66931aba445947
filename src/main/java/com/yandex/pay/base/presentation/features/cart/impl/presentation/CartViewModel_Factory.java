/*
 * Builds CartViewModel objects from four injected providers plus a SavedStateHandle that the
 * caller supplies on each request. get(state) resolves the router, store config, cart use case and
 * metrica, then passes them with the state to newInstance. This class has no Factory interface of
 * its own. CartViewModel_Factory_Impl adapts it to CartViewModel.Factory.
 */
package com.yandex.pay.base.presentation.features.cart.impl.presentation;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.presentation.features.cart.impl.cases.GetCartInfoFlowUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CartViewModel_Factory {
  /**
   * The constructor takes the providers in the order router, store config, use case, metrica.
   * create() passes them through in that same order.
   */
  private final Provider routerProvider;

  private final Provider storeConfigProvider;

  private final Provider getCartInfoFlowUseCaseProvider;

  private final Provider metricaProvider;

  public CartViewModel_Factory(Provider routerProvider,
      Provider storeConfigProvider,
      Provider getCartInfoFlowUseCaseProvider, Provider metricaProvider) {
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.getCartInfoFlowUseCaseProvider = getCartInfoFlowUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  /**
   * Only the SavedStateHandle varies from call to call. The other four values are pulled from
   * their providers on each call, and each raw Provider result is cast. The arguments must follow
   * newInstance's order: router, store config, state, use case, metrica.
   */
  public CartViewModel get(SavedStateHandle state) {
    return newInstance((FullscreenRouter) routerProvider.get(), (StoreConfig) storeConfigProvider.get(), state, (GetCartInfoFlowUseCase) getCartInfoFlowUseCaseProvider.get(), (Metrica) metricaProvider.get());
  }

  public static CartViewModel_Factory create(Provider routerProvider,
      Provider storeConfigProvider,
      Provider getCartInfoFlowUseCaseProvider, Provider metricaProvider) {
    return new CartViewModel_Factory(routerProvider, storeConfigProvider, getCartInfoFlowUseCaseProvider, metricaProvider);
  }

  /**
   * Static path that skips the providers when all values are already at hand. It forwards them
   * unchanged to the CartViewModel constructor.
   */
  public static CartViewModel newInstance(FullscreenRouter router, StoreConfig storeConfig,
      SavedStateHandle state, GetCartInfoFlowUseCase getCartInfoFlowUseCase, Metrica metrica) {
    return new CartViewModel(router, storeConfig, state, getCartInfoFlowUseCase, metrica);
  }
}
