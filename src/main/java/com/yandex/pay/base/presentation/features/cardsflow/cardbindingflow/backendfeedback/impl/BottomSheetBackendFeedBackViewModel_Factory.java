/*
 * Builds a BottomSheetBackendFeedBackViewModel from a store config, a session id, a snackbar
 * emitter and a bottom-sheet router. The constructor and create only keep the four providers in
 * final fields. Each get() then pulls one value from every provider and hands the four values to
 * newInstance, which calls the view-model constructor. Callers that already hold the dependencies
 * can call newInstance directly and skip the providers.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl;

import javax.inject.Provider;

import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * Builds BottomSheetBackendFeedBackViewModel from four providers. The providers are held as
 * untyped Provider, so a provider of the wrong type only shows up as a ClassCastException
 * inside get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BottomSheetBackendFeedBackViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider sessionIdProvider;

  private final Provider snackbarDataEmitterProvider;

  private final Provider routerProvider;

  public BottomSheetBackendFeedBackViewModel_Factory(Provider storeConfigProvider,
      Provider sessionIdProvider,
      Provider snackbarDataEmitterProvider, Provider routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
    this.routerProvider = routerProvider;
  }

  public static BottomSheetBackendFeedBackViewModel_Factory create(
      Provider storeConfigProvider,
      Provider sessionIdProvider,
      Provider snackbarDataEmitterProvider, Provider routerProvider) {
    return new BottomSheetBackendFeedBackViewModel_Factory(storeConfigProvider, sessionIdProvider, snackbarDataEmitterProvider, routerProvider);
  }

  /**
   * Takes its arguments in the same order in which it passes them to the view-model constructor.
   * No provider is involved here, so it works with dependencies built by hand.
   */
  public static BottomSheetBackendFeedBackViewModel newInstance(StoreConfig storeConfig,
      SessionId sessionId, SnackbarDataEmitter snackbarDataEmitter, BottomSheetRouter router) {
    return new BottomSheetBackendFeedBackViewModel(storeConfig, sessionId, snackbarDataEmitter, router);
  }

  public BottomSheetBackendFeedBackViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the order store
    // config, session id, emitter, router. If one of them throws, the later ones are never asked
    // and no view model is made. Every call asks the providers again, so whether two view models
    // share a dependency depends on how the providers passed in are scoped.
    return newInstance((StoreConfig) storeConfigProvider.get(), (SessionId) sessionIdProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get(), (BottomSheetRouter) routerProvider.get());
  }
}
