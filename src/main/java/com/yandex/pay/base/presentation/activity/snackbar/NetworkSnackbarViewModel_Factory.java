/*
 * Builds NetworkSnackbarViewModel objects from four providers: store configuration, the fullscreen
 * router, a connectivity observer and a network connection. This class does not implement Dagger's
 * Factory interface. NetworkSnackbarViewModel_Factory_Impl below wraps it and calls get each time
 * a view model is requested.
 */
package com.yandex.pay.base.presentation.activity.snackbar;

import javax.inject.Provider;

import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.connectivity.NetworkConnection;
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkSnackbarViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider routerProvider;

  private final Provider networkConnectionObserverProvider;

  /**
   * This is a separate value from the observer provider above. Both are resolved and passed, the
   * observer third and the connection fourth.
   */
  private final Provider networkConnectionProvider;

  public NetworkSnackbarViewModel_Factory(Provider storeConfigProvider,
      Provider routerProvider,
      Provider networkConnectionObserverProvider,
      Provider networkConnectionProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.networkConnectionObserverProvider = networkConnectionObserverProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  /**
   * It reads all four providers on every call, so each call yields a new view model. Shared
   * dependencies come only from how the providers are scoped.
   */
  public NetworkSnackbarViewModel get() {
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), (NetworkConnectionObserver) networkConnectionObserverProvider.get(), (NetworkConnection) networkConnectionProvider.get());
  }

  public static NetworkSnackbarViewModel_Factory create(Provider storeConfigProvider,
      Provider routerProvider,
      Provider networkConnectionObserverProvider,
      Provider networkConnectionProvider) {
    return new NetworkSnackbarViewModel_Factory(storeConfigProvider, routerProvider, networkConnectionObserverProvider, networkConnectionProvider);
  }

  /**
   * The arguments are passed to the constructor in this exact order. Changing the constructor
   * signature means changing this call and the casts in get.
   */
  public static NetworkSnackbarViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, NetworkConnectionObserver networkConnectionObserver,
      NetworkConnection networkConnection) {
    return new NetworkSnackbarViewModel(storeConfig, router, networkConnectionObserver, networkConnection);
  }
}
