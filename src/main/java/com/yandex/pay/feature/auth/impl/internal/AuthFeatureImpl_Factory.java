/*
 * Builds AuthFeatureImpl objects from three providers: one for the fullscreen router, one for the
 * auth facade and one for an internal auth events observer. The component passes in its shared
 * events manager as the observer and wraps this factory in DoubleCheck, so one component makes
 * only one feature instance.
 */
package com.yandex.pay.feature.auth.impl.internal;

import javax.inject.Provider;

import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthFeatureImpl_Factory implements Factory<AuthFeatureImpl> {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  private final Provider<InternalAuthEventsObserver> internalAuthEventsObserverProvider;

  public AuthFeatureImpl_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<InternalAuthEventsObserver> internalAuthEventsObserverProvider) {
    this.routerProvider = routerProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.internalAuthEventsObserverProvider = internalAuthEventsObserverProvider;
  }

  @Override
  public AuthFeatureImpl get() {
    // Each call asks every provider for a value and builds a new AuthFeatureImpl. The factory
    // keeps no instance itself, so any caching is up to the caller.
    return newInstance(routerProvider.get(), authFacadeProvider.get(), internalAuthEventsObserverProvider.get());
  }

  /**
   * Only stores the three providers. Nothing is resolved until get is called, so creating the
   * factory never reads the dependencies.
   */
  public static AuthFeatureImpl_Factory create(Provider<FullscreenRouter> routerProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<InternalAuthEventsObserver> internalAuthEventsObserverProvider) {
    return new AuthFeatureImpl_Factory(routerProvider, authFacadeProvider, internalAuthEventsObserverProvider);
  }

  /**
   * Static path that builds the feature from ready values without touching any provider.
   */
  public static AuthFeatureImpl newInstance(FullscreenRouter router, IAuthFacade authFacade,
      InternalAuthEventsObserver internalAuthEventsObserver) {
    return new AuthFeatureImpl(router, authFacade, internalAuthEventsObserver);
  }
}
