package com.yandex.pay.core.network.di;

import M3.a_2;

import com.yandex.pay.core.network.connectivity.ConnectionProviderImpl;
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;
import app.di.provider.e_2;

/**
 * Exposes a ConnectionProviderImpl as a NetworkConnectionObserver through the module method. The
 * same implementation type also backs the NetworkConnection binding.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory implements b_2<NetworkConnectionObserver> {
  /**
   * The module instance is kept because connectivityManagerHolder is called on the instance, not
   * on the companion.
   */
  private final AppNetworkModule module;

  private final a_2<ConnectionProviderImpl> implProvider;

  public AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory(
      AppNetworkModule module, a_2<ConnectionProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NetworkConnectionObserver get() {
    // The implementation is resolved anew on each call before it is handed to the module.
    return connectivityManagerHolder$core_network_release(module, implProvider.get());
  }

  public static AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory create(
      AppNetworkModule module, a_2<ConnectionProviderImpl> implProvider) {
    return new AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory(module, implProvider);
  }

  public static NetworkConnectionObserver connectivityManagerHolder$core_network_release(
      AppNetworkModule instance, ConnectionProviderImpl impl) {
    return e_2.d(instance.connectivityManagerHolder$core_network_release(impl));
  }
}
