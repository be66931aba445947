/*
 * Builds the view model for the splash server-error screen from five dependencies, each behind its
 * own Provider: a store config, a session id, a snackbar emitter, a fullscreen router and a
 * middleware update trigger. The constructor and create only store the providers. get() queries
 * them in field order, casts each value and passes them to newInstance, which calls the view model
 * constructor.
 */
package com.yandex.pay.presentation.features.splashflow.servererror;

import javax.inject.Provider;

import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.base.data.middleware.update.MiddlewaresUpdateTrigger;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SplashServerErrorViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider sessionIdProvider;

  private final Provider snackbarDataEmitterProvider;

  private final Provider routerProvider;

  private final Provider middlewaresUpdateTriggerProvider;

  /**
   * The parameter order here differs from the fail and success factories, with sessionId second
   * and router fourth; since all parameters are raw Providers, a mismatch is caught only by the
   * casts in get().
   */
  public SplashServerErrorViewModel_Factory(Provider storeConfigProvider,
      Provider sessionIdProvider, Provider snackbarDataEmitterProvider,
      Provider routerProvider, Provider middlewaresUpdateTriggerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
    this.routerProvider = routerProvider;
    this.middlewaresUpdateTriggerProvider = middlewaresUpdateTriggerProvider;
  }

  public static SplashServerErrorViewModel_Factory create(
      Provider storeConfigProvider, Provider sessionIdProvider,
      Provider snackbarDataEmitterProvider, Provider routerProvider,
      Provider middlewaresUpdateTriggerProvider) {
    return new SplashServerErrorViewModel_Factory(storeConfigProvider, sessionIdProvider, snackbarDataEmitterProvider, routerProvider, middlewaresUpdateTriggerProvider);
  }

  public static SplashServerErrorViewModel newInstance(StoreConfig storeConfig,
      SessionId sessionId, SnackbarDataEmitter snackbarDataEmitter, FullscreenRouter router,
      MiddlewaresUpdateTrigger middlewaresUpdateTrigger) {
    return new SplashServerErrorViewModel(storeConfig, sessionId, snackbarDataEmitter, router, middlewaresUpdateTrigger);
  }

  public SplashServerErrorViewModel get() {
    // Each call queries all five providers again, left to right, and returns a new view model; if
    // a provider or cast throws, the later providers are not queried.
    return newInstance((StoreConfig) storeConfigProvider.get(), (SessionId) sessionIdProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get(), (FullscreenRouter) routerProvider.get(), (MiddlewaresUpdateTrigger) middlewaresUpdateTriggerProvider.get());
  }
}
