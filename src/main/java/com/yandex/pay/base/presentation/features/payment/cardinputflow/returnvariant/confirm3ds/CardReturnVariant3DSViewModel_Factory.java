/*
 * Builds CardReturnVariant3DSViewModel instances from five dependencies. The factory keeps one
 * javax.inject.Provider for each view model constructor parameter. get() pulls a value from every
 * provider and passes them to newInstance, which calls the constructor in a fixed order. Each
 * get() therefore creates a new view model, while whether the dependencies themselves are shared
 * depends on how their providers are bound.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CardReturnVariant3DSViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<CardBindingInteractor> cardBindingInteractorProvider;

  private final Provider<WebViewFacadeProvider> webViewFacadeProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<FullscreenRouter> routerProvider;

  // Only stores the providers and resolves nothing, so no dependency is created until get() runs.
  public CardReturnVariant3DSViewModel_Factory(
      Provider<StoreConfig> storeConfigProvider,
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<WebViewFacadeProvider> webViewFacadeProvider,
      Provider<Metrica> metricaProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.webViewFacadeProvider = webViewFacadeProvider;
    this.metricaProvider = metricaProvider;
    this.routerProvider = routerProvider;
  }

  // Static equivalent of the constructor, used by wiring code that builds the factory from
  // providers.
  public static CardReturnVariant3DSViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider,
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<WebViewFacadeProvider> webViewFacadeProvider,
      Provider<Metrica> metricaProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new CardReturnVariant3DSViewModel_Factory(storeConfigProvider, cardBindingInteractorProvider, webViewFacadeProvider, metricaProvider, routerProvider);
  }

  // Builds the view model directly from ready instances, without any provider. Callers that
  // already hold the five dependencies can use it, and get() also routes through it.
  public static CardReturnVariant3DSViewModel newInstance(StoreConfig storeConfig,
      CardBindingInteractor cardBindingInteractor, WebViewFacadeProvider webViewFacadeProvider,
      Metrica metrica, FullscreenRouter router) {
    return new CardReturnVariant3DSViewModel(storeConfig, cardBindingInteractor, webViewFacadeProvider, metrica, router);
  }

  // Every call asks all five providers again and returns a new view model. The order of the get()
  // calls must stay aligned with newInstance's parameter list.
  public CardReturnVariant3DSViewModel get() {
    return newInstance(storeConfigProvider.get(), cardBindingInteractorProvider.get(), webViewFacadeProvider.get(), metricaProvider.get(), routerProvider.get());
  }
}
