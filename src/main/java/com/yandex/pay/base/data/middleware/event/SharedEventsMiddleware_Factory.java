/*
 * Builds SharedEventsMiddleware instances for Dagger from providers of a middlewares update
 * request store, an auth facade and a middleware event emitter. get resolves the three providers
 * on each call and passes them to newInstance, which calls the middleware constructor. Every get
 * therefore yields a new middleware.
 */
package com.yandex.pay.base.data.middleware.event;

import javax.inject.Provider;

import com.yandex.pay.base.data.middleware.update.MiddlewaresUpdateRequestStore;
import com.yandex.pay.core.auth.repository.IAuthFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * SessionScope appears only as metadata for the produced type; this factory does not keep the
 * instance it creates.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class SharedEventsMiddleware_Factory implements Factory<SharedEventsMiddleware> {
  private final Provider<MiddlewaresUpdateRequestStore> middlewaresUpdateRequestStoreProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<MiddlewareEventEmitter> middlewareEventEmitterProvider;

  // Keeps all three providers unresolved, and none is called until get.
  public SharedEventsMiddleware_Factory(
      Provider<MiddlewaresUpdateRequestStore> middlewaresUpdateRequestStoreProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<MiddlewareEventEmitter> middlewareEventEmitterProvider) {
    this.middlewaresUpdateRequestStoreProvider = middlewaresUpdateRequestStoreProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.middlewareEventEmitterProvider = middlewareEventEmitterProvider;
  }

  @Override
  public SharedEventsMiddleware get() {
    // Resolves the update request store, then the auth facade, then the event emitter, matching
    // the constructor parameters. A null from any provider is passed through unchecked.
    return newInstance(middlewaresUpdateRequestStoreProvider.get(), authFacadeProvider.get(), middlewareEventEmitterProvider.get());
  }

  public static SharedEventsMiddleware_Factory create(
      Provider<MiddlewaresUpdateRequestStore> middlewaresUpdateRequestStoreProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<MiddlewareEventEmitter> middlewareEventEmitterProvider) {
    return new SharedEventsMiddleware_Factory(middlewaresUpdateRequestStoreProvider, authFacadeProvider, middlewareEventEmitterProvider);
  }

  // Static construction path for already-resolved dependencies, forwarded positionally in the same
  // order as get.
  public static SharedEventsMiddleware newInstance(
      MiddlewaresUpdateRequestStore middlewaresUpdateRequestStore, IAuthFacade authFacade,
      MiddlewareEventEmitter middlewareEventEmitter) {
    return new SharedEventsMiddleware(middlewaresUpdateRequestStore, authFacade, middlewareEventEmitter);
  }
}
