/*
 * Builds an AddCardConfirm3DSViewModel from a store config, a card-binding interactor, a web-view
 * facade provider and a bottom-sheet router. The providers given to the constructor or to create
 * are kept in final fields. get() reads one value from each and passes them to newInstance, which
 * forwards them unchanged to the view-model constructor.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddCardConfirm3DSViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider cardBindingInteractorProvider;

  /**
   * This field holds the Provider that yields the WebViewFacadeProvider, not the facade itself;
   * get() casts its result to WebViewFacadeProvider.
   */
  private final Provider webViewFacadeProvider;

  private final Provider routerProvider;

  public AddCardConfirm3DSViewModel_Factory(Provider storeConfigProvider,
      Provider cardBindingInteractorProvider,
      Provider webViewFacadeProvider, Provider routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.cardBindingInteractorProvider = cardBindingInteractorProvider;
    this.webViewFacadeProvider = webViewFacadeProvider;
    this.routerProvider = routerProvider;
  }

  public static AddCardConfirm3DSViewModel_Factory create(
      Provider storeConfigProvider,
      Provider cardBindingInteractorProvider,
      Provider webViewFacadeProvider, Provider routerProvider) {
    return new AddCardConfirm3DSViewModel_Factory(storeConfigProvider, cardBindingInteractorProvider, webViewFacadeProvider, routerProvider);
  }

  public static AddCardConfirm3DSViewModel newInstance(StoreConfig storeConfig,
      CardBindingInteractor cardBindingInteractor, WebViewFacadeProvider webViewFacadeProvider,
      BottomSheetRouter router) {
    return new AddCardConfirm3DSViewModel(storeConfig, cardBindingInteractor, webViewFacadeProvider, router);
  }

  public AddCardConfirm3DSViewModel get() {
    // The providers are called left to right in parameter order. An exception from one stops the
    // build before the later ones run. When all four succeed, each call produces a new view model,
    // because newInstance always uses new.
    return newInstance((StoreConfig) storeConfigProvider.get(), (CardBindingInteractor) cardBindingInteractorProvider.get(), (WebViewFacadeProvider) webViewFacadeProvider.get(), (BottomSheetRouter) routerProvider.get());
  }
}
