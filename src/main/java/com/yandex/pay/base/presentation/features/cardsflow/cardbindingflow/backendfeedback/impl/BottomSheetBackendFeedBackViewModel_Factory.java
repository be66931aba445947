package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl;

import providers.PresenterProvider;

import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds BottomSheetBackendFeedBackViewModel from four providers. The providers are held as
 * untyped PresenterProvider, so a provider of the wrong type only shows up as a ClassCastException
 * inside get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BottomSheetBackendFeedBackViewModel_Factory {
  private final PresenterProvider storeConfigProvider;

  private final PresenterProvider sessionIdProvider;

  private final PresenterProvider snackbarDataEmitterProvider;

  private final PresenterProvider routerProvider;

  public BottomSheetBackendFeedBackViewModel_Factory(PresenterProvider storeConfigProvider,
      PresenterProvider sessionIdProvider,
      PresenterProvider snackbarDataEmitterProvider, PresenterProvider routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
    this.routerProvider = routerProvider;
  }

  public static BottomSheetBackendFeedBackViewModel_Factory create(
      PresenterProvider storeConfigProvider,
      PresenterProvider sessionIdProvider,
      PresenterProvider snackbarDataEmitterProvider, PresenterProvider routerProvider) {
    return new BottomSheetBackendFeedBackViewModel_Factory(storeConfigProvider, sessionIdProvider, snackbarDataEmitterProvider, routerProvider);
  }

  /**
   * Parameter order must match the view model constructor: storeConfig, sessionId,
   * snackbarDataEmitter, router. Reordering either side breaks the call.
   */
  public static BottomSheetBackendFeedBackViewModel newInstance(StoreConfig storeConfig,
      SessionId sessionId, SnackbarDataEmitter snackbarDataEmitter, BottomSheetRouter router) {
    return new BottomSheetBackendFeedBackViewModel(storeConfig, sessionId, snackbarDataEmitter, router);
  }

  public BottomSheetBackendFeedBackViewModel get() {
    // Every call asks each provider again and returns a new view model. Java evaluates arguments
    // left to right, so storeConfig is fetched first. A null from a provider passes the cast
    // unchanged and reaches the constructor.
    return newInstance((StoreConfig) storeConfigProvider.get(), (SessionId) sessionIdProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get(), (BottomSheetRouter) routerProvider.get());
  }
}
