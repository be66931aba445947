/*
 * Builds AuthViewModel objects from a caller-supplied SavedStateHandle plus six injected values.
 * It does not implement Dagger's Factory interface, because its get needs that handle as an
 * argument; AuthViewModel_Factory_Impl wraps it to expose AuthViewModel.Factory instead. The
 * component supplies its own providers, sharing the router, auth facade and events manager
 * providers with the feature.
 */
package com.yandex.pay.feature.auth.impl.internal.presentation;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.auth.impl.internal.events.InternalAuthEventsEmitter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  /**
   * The component's contract provider is not memoized, so each view model gets its own
   * AuthResultContract.
   */
  private final Provider<AuthResultContract> authContractProvider;

  /**
   * The component passes its memoized events manager provider here, so all view models from one
   * component share the same emitter.
   */
  private final Provider<InternalAuthEventsEmitter> internalAuthEventsEmitterProvider;

  public AuthViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider, Provider<Metrica> metricaProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<AuthResultContract> authContractProvider,
      Provider<InternalAuthEventsEmitter> internalAuthEventsEmitterProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.metricaProvider = metricaProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.authContractProvider = authContractProvider;
    this.internalAuthEventsEmitterProvider = internalAuthEventsEmitterProvider;
  }

  /**
   * Each call resolves all six providers again. Memoized ones yield shared objects, while the rest
   * may yield new ones per view model. The handle is passed through unchanged and never stored in
   * this factory.
   */
  public AuthViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance(savedStateHandle, storeConfigProvider.get(), routerProvider.get(), metricaProvider.get(), authFacadeProvider.get(), authContractProvider.get(), internalAuthEventsEmitterProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until a view model is requested.
   */
  public static AuthViewModel_Factory create(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider, Provider<Metrica> metricaProvider,
      Provider<IAuthFacade> authFacadeProvider,
      Provider<AuthResultContract> authContractProvider,
      Provider<InternalAuthEventsEmitter> internalAuthEventsEmitterProvider) {
    return new AuthViewModel_Factory(storeConfigProvider, routerProvider, metricaProvider, authFacadeProvider, authContractProvider, internalAuthEventsEmitterProvider);
  }

  /**
   * Static path that builds a view model from ready values without touching any provider.
   */
  public static AuthViewModel newInstance(SavedStateHandle savedStateHandle,
      StoreConfig storeConfig, FullscreenRouter router, Metrica metrica, IAuthFacade authFacade,
      AuthResultContract authContract,
      InternalAuthEventsEmitter internalAuthEventsEmitter) {
    return new AuthViewModel(savedStateHandle, storeConfig, router, metrica, authFacade, authContract, internalAuthEventsEmitter);
  }
}
