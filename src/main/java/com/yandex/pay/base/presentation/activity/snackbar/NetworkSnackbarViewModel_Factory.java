package com.yandex.pay.base.presentation.activity.snackbar;

import C3.a_2;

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
  private final a_2 storeConfigProvider;

  private final a_2 routerProvider;

  private final a_2 networkConnectionObserverProvider;

  private final a_2 networkConnectionProvider;

  public NetworkSnackbarViewModel_Factory(a_2 storeConfigProvider,
      a_2 routerProvider,
      a_2 networkConnectionObserverProvider,
      a_2 networkConnectionProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.networkConnectionObserverProvider = networkConnectionObserverProvider;
    this.networkConnectionProvider = networkConnectionProvider;
  }

  public NetworkSnackbarViewModel get() {
    // All four providers are read on every call, so each view model gets whatever instances they
    // hand out at that moment. A new view model is built each time.
    return newInstance((StoreConfig) storeConfigProvider.get(), (FullscreenRouter) routerProvider.get(), (NetworkConnectionObserver) networkConnectionObserverProvider.get(), (NetworkConnection) networkConnectionProvider.get());
  }

  public static NetworkSnackbarViewModel_Factory create(a_2 storeConfigProvider,
      a_2 routerProvider,
      a_2 networkConnectionObserverProvider,
      a_2 networkConnectionProvider) {
    return new NetworkSnackbarViewModel_Factory(storeConfigProvider, routerProvider, networkConnectionObserverProvider, networkConnectionProvider);
  }

  public static NetworkSnackbarViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, NetworkConnectionObserver networkConnectionObserver,
      NetworkConnection networkConnection) {
    return new NetworkSnackbarViewModel(storeConfig, router, networkConnectionObserver, networkConnection);
  }
}
