/*
 * Builds SplitInfoViewModel instances. The router and store configuration come from providers held
 * by the factory, while the SavedStateHandle is supplied by the caller on each request.
 * get(handle) resolves both providers and passes them, with the handle, to newInstance. Each call
 * therefore produces a new view model bound to whatever handle was given.
 */
package com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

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
public final class SplitInfoViewModel_Factory {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  // Stores only the provider-backed dependencies. The SavedStateHandle is never stored here,
  // because it varies per view model.
  public SplitInfoViewModel_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider) {
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
  }

  public static SplitInfoViewModel_Factory create(
      Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider) {
    return new SplitInfoViewModel_Factory(routerProvider, storeConfigProvider);
  }

  // Takes all three values directly, including the per-call handle, and calls the view model
  // constructor in the same order.
  public static SplitInfoViewModel newInstance(FullscreenRouter router, StoreConfig storeConfig,
      SavedStateHandle handle) {
    return new SplitInfoViewModel(router, storeConfig, handle);
  }

  // The handle is passed through unchanged, so two calls with different handles yield view models
  // with different saved state. Router and store config are fetched anew on each call.
  public SplitInfoViewModel get(SavedStateHandle handle) {
    return newInstance(routerProvider.get(), storeConfigProvider.get(), handle);
  }
}
