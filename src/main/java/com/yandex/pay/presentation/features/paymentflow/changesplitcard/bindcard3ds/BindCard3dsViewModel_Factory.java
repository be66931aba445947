/*
 * Builds BindCard3dsViewModel objects from a store config, a WebViewFacadeProvider and a bottom
 * sheet router. The three raw providers are captured at construction. get reads each one, casts
 * it, and hands the values to newInstance, which calls the view model constructor.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard.bindcard3ds;

import javax.inject.Provider;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BindCard3dsViewModel_Factory {
  private final Provider storeConfigProvider;

  /**
   * This Provider yields a WebViewFacadeProvider, which is passed on as a dependency. The
   * field name covers both roles.
   */
  private final Provider webViewFacadeProvider;

  private final Provider routerProvider;

  public BindCard3dsViewModel_Factory(Provider storeConfigProvider,
      Provider webViewFacadeProvider, Provider routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.webViewFacadeProvider = webViewFacadeProvider;
    this.routerProvider = routerProvider;
  }

  public static BindCard3dsViewModel_Factory create(Provider storeConfigProvider,
      Provider webViewFacadeProvider, Provider routerProvider) {
    return new BindCard3dsViewModel_Factory(storeConfigProvider, webViewFacadeProvider, routerProvider);
  }

  /**
   * The constructor call below takes the arguments in this same order: config, then the web view
   * facade provider, then the router. Changing the order on one side means changing it on the
   * other.
   */
  public static BindCard3dsViewModel newInstance(StoreConfig config,
      WebViewFacadeProvider webViewFacadeProvider, BottomSheetRouter router) {
    return new BindCard3dsViewModel(config, webViewFacadeProvider, router);
  }

  public BindCard3dsViewModel get() {
    // Each call reads the three providers once and builds a new view model from their values.
    return newInstance((StoreConfig) storeConfigProvider.get(), (WebViewFacadeProvider) webViewFacadeProvider.get(), (BottomSheetRouter) routerProvider.get());
  }
}
