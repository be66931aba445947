/*
 * Builds YPayActivityViewModel from twelve provider-held dependencies plus one SavedStateHandle
 * that the caller supplies at creation time. The SavedStateHandle has no provider: it enters
 * through get(SavedStateHandle) and is slotted into newInstance() as the second argument, between
 * StoreConfig and PayFlow. Everything else follows the same path as the splash factory: the
 * constructor stores providers, get() resolves and casts each one, and newInstance() calls the
 * view model's constructor. YPayActivityViewModel_Factory_Impl forwards its
 * create(SavedStateHandle) to get().
 */
package com.yandex.pay.presentation.main;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.core.contracts.IPerfomanceLogger;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataObserver;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.fullscreen.FullscreenNavigator;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.session.FormIdHolder;
import com.yandex.pay.data.metrica.BoltTypeHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class YPayActivityViewModel_Factory {
  /**
   * Field order follows the constructor parameters of YPayActivityViewModel, with the saved state
   * handle left out.
   */
  private final Provider storeConfigProvider;

  private final Provider payFlowProvider;

  private final Provider boltTypeHolderProvider;

  private final Provider formIdHolderProvider;

  private final Provider metricaProvider;

  private final Provider perfomanceMetricsLoggerProvider;

  private final Provider featuresFactoriesHolderProvider;

  private final Provider routerProvider;

  private final Provider snackbarDataObserverProvider;

  private final Provider navigatorHolderProvider;

  private final Provider authFacadeProvider;

  private final Provider snackbarDataEmitterProvider;

  /**
   * Takes twelve providers, one fewer than the view model's thirteen constructor parameters,
   * because the saved state handle is a per-call value rather than an injected dependency. Nothing
   * is resolved here.
   */
  public YPayActivityViewModel_Factory(Provider storeConfigProvider,
      Provider payFlowProvider, Provider boltTypeHolderProvider,
      Provider formIdHolderProvider, Provider metricaProvider,
      Provider perfomanceMetricsLoggerProvider,
      Provider featuresFactoriesHolderProvider, Provider routerProvider,
      Provider snackbarDataObserverProvider, Provider navigatorHolderProvider,
      Provider authFacadeProvider, Provider snackbarDataEmitterProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.payFlowProvider = payFlowProvider;
    this.boltTypeHolderProvider = boltTypeHolderProvider;
    this.formIdHolderProvider = formIdHolderProvider;
    this.metricaProvider = metricaProvider;
    this.perfomanceMetricsLoggerProvider = perfomanceMetricsLoggerProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.routerProvider = routerProvider;
    this.snackbarDataObserverProvider = snackbarDataObserverProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.authFacadeProvider = authFacadeProvider;
    this.snackbarDataEmitterProvider = snackbarDataEmitterProvider;
  }

  public static YPayActivityViewModel_Factory create(Provider storeConfigProvider,
      Provider payFlowProvider, Provider boltTypeHolderProvider,
      Provider formIdHolderProvider, Provider metricaProvider,
      Provider perfomanceMetricsLoggerProvider,
      Provider featuresFactoriesHolderProvider, Provider routerProvider,
      Provider snackbarDataObserverProvider, Provider navigatorHolderProvider,
      Provider authFacadeProvider, Provider snackbarDataEmitterProvider) {
    return new YPayActivityViewModel_Factory(storeConfigProvider, payFlowProvider, boltTypeHolderProvider, formIdHolderProvider, metricaProvider, perfomanceMetricsLoggerProvider, featuresFactoriesHolderProvider, routerProvider, snackbarDataObserverProvider, navigatorHolderProvider, authFacadeProvider, snackbarDataEmitterProvider);
  }

  /**
   * Takes thirteen positional arguments. savedStateHandle is second, so anyone calling this
   * directly must place it there even though get() receives it separately from the providers.
   */
  public static YPayActivityViewModel newInstance(StoreConfig storeConfig,
      SavedStateHandle savedStateHandle, PayFlow payFlow, BoltTypeHolder boltTypeHolder,
      FormIdHolder formIdHolder, Metrica metrica, IPerfomanceLogger perfomanceMetricsLogger,
      FeaturesFactoriesHolder featuresFactoriesHolder, FullscreenRouter router,
      SnackbarDataObserver snackbarDataObserver,
      NavigatorHolder<FullscreenNavigator> navigatorHolder, IAuthFacade authFacade,
      SnackbarDataEmitter snackbarDataEmitter) {
    return new YPayActivityViewModel(storeConfig, savedStateHandle, payFlow, boltTypeHolder, formIdHolder, metrica, perfomanceMetricsLogger, featuresFactoriesHolder, router, snackbarDataObserver, navigatorHolder, authFacade, snackbarDataEmitter);
  }

  /**
   * Providers are asked left to right in argument order, and a throwing provider stops
   * construction before later ones are reached. The NavigatorHolder cast is unchecked: generic
   * types are erased, so it checks only that the object is a NavigatorHolder, and a holder of some
   * other navigator type would not fail here. savedStateHandle is passed through without a null
   * check.
   */
  public YPayActivityViewModel get(SavedStateHandle savedStateHandle) {
    return newInstance((StoreConfig) storeConfigProvider.get(), savedStateHandle, (PayFlow) payFlowProvider.get(), (BoltTypeHolder) boltTypeHolderProvider.get(), (FormIdHolder) formIdHolderProvider.get(), (Metrica) metricaProvider.get(), (IPerfomanceLogger) perfomanceMetricsLoggerProvider.get(), (FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get(), (FullscreenRouter) routerProvider.get(), (SnackbarDataObserver) snackbarDataObserverProvider.get(), (NavigatorHolder<FullscreenNavigator>) navigatorHolderProvider.get(), (IAuthFacade) authFacadeProvider.get(), (SnackbarDataEmitter) snackbarDataEmitterProvider.get());
  }
}
