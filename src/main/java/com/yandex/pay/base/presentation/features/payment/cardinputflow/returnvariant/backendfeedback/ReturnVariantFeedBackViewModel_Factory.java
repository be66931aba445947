/*
 * Builds ReturnVariantFeedBackViewModel instances from four dependencies, each held as a
 * javax.inject Provider. The create method stores the providers in a new factory. On every call,
 * get asks each provider for a value, casts it to the expected type and passes it to newInstance,
 * which calls the view model constructor. The argument order in get must match the constructor's
 * parameter order: store config, router, session id, then snackbar emitter.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback;

import javax.inject.Provider;

import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReturnVariantFeedBackViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider sessionIdProvider;

  private final Provider snackbarDataEmitterProvider;

  public ReturnVariantFeedBackViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider, Provider sessionIdProvider,
      Provider snackbarDataEmitterProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
  }

  public static ReturnVariantFeedBackViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider, Provider sessionIdProvider,
      Provider snackbarDataEmitterProvider) {
    return new ReturnVariantFeedBackViewModel_Factory(storeConfigProvider, routerProvider, sessionIdProvider, snackbarDataEmitterProvider);
  }

  /**
   * Builds the view model directly from values already in hand, with no providers involved; get
   * delegates here after resolving its providers.
   */
  public static ReturnVariantFeedBackViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, SessionId sessionId, SnackbarDataEmitter snackbarDataEmitter) {
    return new ReturnVariantFeedBackViewModel(storeConfig, router, sessionId, snackbarDataEmitter);
  }

  /**
   * Each call pulls values from the providers again, so whether the dependencies are shared
   * between view models depends on how those providers are bound. Because the providers are raw, a
   * provider that returns the wrong type fails here with a ClassCastException.
   */
  public ReturnVariantFeedBackViewModel get() {
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), (SessionId) sessionIdProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get());
  }
}
