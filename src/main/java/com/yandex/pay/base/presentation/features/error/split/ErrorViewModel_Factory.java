/*
 * Builds ErrorViewModel objects from a store config provider and a router provider. No
 * caller-supplied state is involved, so get() takes no arguments. Each call resolves both
 * providers and passes the results to newInstance. ErrorViewModel_Factory_Impl exposes this class
 * as ErrorViewModel.Factory.
 */
package com.yandex.pay.base.presentation.features.error.split;

import javax.inject.Provider;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ErrorViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  public ErrorViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
  }

  public ErrorViewModel get() {
    // Both providers are queried on every call, and each raw result is cast. A provider of the
    // wrong type fails with ClassCastException here.
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get());
  }

  public static ErrorViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider) {
    return new ErrorViewModel_Factory(storeConfigProvider, routerProvider);
  }

  /**
   * The store config goes first and the router second, which is the order the ErrorViewModel
   * constructor takes them in.
   */
  public static ErrorViewModel newInstance(StoreConfig storeConfig, FullscreenRouter router) {
    return new ErrorViewModel(storeConfig, router);
  }
}
