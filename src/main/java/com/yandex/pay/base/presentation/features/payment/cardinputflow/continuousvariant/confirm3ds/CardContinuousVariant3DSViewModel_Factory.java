/*
 * Builds CardContinuousVariant3DSViewModel instances from six injected providers. The constructor
 * only stores the providers; get resolves all six and hands them to newInstance, which calls the
 * view model constructor with the arguments in the same order. No argument comes from the caller,
 * so the result of each build depends only on how the providers are bound. Every call to get
 * creates a new view model.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.base.presentation.navigation.ISharedScreensSetup;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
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
public final class CardContinuousVariant3DSViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<ISharedScreensSetup> sharedScreensSetupProvider;

  private final Provider<CardBindingInteractor> cardBindingInteractorProvider;

  // Although the field is named webViewFacadeProvider, it is a Provider of WebViewFacadeProvider.
  // get calls its get() once, so the view model receives the WebViewFacadeProvider itself rather
  // than this wrapper.
  private final Provider<WebViewFacadeProvider> webViewFacadeProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<BottomSheetRouter> routerProvider;

  // Only stores the six providers; none is called here. A null provider therefore fails only when
  // get calls it.
  public CardContinuousVariant3DSViewModel_Factory(
      Provider<StoreConfig> storeConfigProvider,
      Provider<ISharedScreensSetup> sharedScreensSetupProvider,
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<WebViewFacadeProvider> webViewFacadeProvider,
      Provider<Metrica> metricaProvider,
      Provider<BottomSheetRouter> routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.sharedScreensSetupProvider = sharedScreensSetupProvider;
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.webViewFacadeProvider = webViewFacadeProvider;
    this.metricaProvider = metricaProvider;
    this.routerProvider = routerProvider;
  }

  public static CardContinuousVariant3DSViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider,
      Provider<ISharedScreensSetup> sharedScreensSetupProvider,
      Provider<CardBindingInteractor> cardBindingInteractorProvider,
      Provider<WebViewFacadeProvider> webViewFacadeProvider,
      Provider<Metrica> metricaProvider,
      Provider<BottomSheetRouter> routerProvider) {
    return new CardContinuousVariant3DSViewModel_Factory(storeConfigProvider, sharedScreensSetupProvider, cardBindingInteractorProvider, webViewFacadeProvider, metricaProvider, routerProvider);
  }

  public static CardContinuousVariant3DSViewModel newInstance(StoreConfig storeConfig,
      ISharedScreensSetup sharedScreensSetup, CardBindingInteractor cardBindingInteractor,
      WebViewFacadeProvider webViewFacadeProvider, Metrica metrica, BottomSheetRouter router) {
    return new CardContinuousVariant3DSViewModel(storeConfig, sharedScreensSetup, cardBindingInteractor, webViewFacadeProvider, metrica, router);
  }

  // Providers are queried left to right in argument order. An exception from one of them stops the
  // build before the later providers are queried and before any view model exists.
  public CardContinuousVariant3DSViewModel get() {
    return newInstance(storeConfigProvider.get(), sharedScreensSetupProvider.get(), cardBindingInteractorProvider.get(), webViewFacadeProvider.get(), metricaProvider.get(), routerProvider.get());
  }
}
