/*
 * Builds ExternalLinkViewModel objects from a store config, a router and a WebViewFacadeProvider,
 * plus a SavedStateHandle passed in per call. get(savedStateHandle) resolves the three providers,
 * casts their results and hands everything to newInstance. This class has no interface itself.
 * ExternalLinkViewModel_Factory_Impl adapts it to ExternalLinkViewModel.Factory.
 */
package com.yandex.pay.base.presentation.features.externallink;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ExternalLinkViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  /**
   * A Provider whose value is itself a WebViewFacadeProvider. get() casts the result to that type.
   */
  private final Provider webViewFacadeProvider;

  public ExternalLinkViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider webViewFacadeProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.webViewFacadeProvider = webViewFacadeProvider;
  }

  public ExternalLinkViewModel get(SavedStateHandle savedStateHandle) {
    // The handle goes second, between the store config and the router, matching newInstance. The
    // providers are queried again on every call.
    return newInstance((StoreConfig) storeConfigProvider.get(), savedStateHandle, (FullscreenRouter) routerProvider.get(), (WebViewFacadeProvider) webViewFacadeProvider.get());
  }

  public static ExternalLinkViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider, Provider webViewFacadeProvider) {
    return new ExternalLinkViewModel_Factory(storeConfigProvider, routerProvider, webViewFacadeProvider);
  }

  /**
   * Forwards its four arguments unchanged to the ExternalLinkViewModel constructor.
   */
  public static ExternalLinkViewModel newInstance(StoreConfig storeConfig,
      SavedStateHandle savedStateHandle, FullscreenRouter router,
      WebViewFacadeProvider webViewFacadeProvider) {
    return new ExternalLinkViewModel(storeConfig, savedStateHandle, router, webViewFacadeProvider);
  }
}
