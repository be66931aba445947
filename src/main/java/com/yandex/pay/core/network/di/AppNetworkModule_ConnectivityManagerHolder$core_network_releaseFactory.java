/*
 * Produces the NetworkConnectionObserver binding by passing a ConnectionProviderImpl to the
 * connectivityManagerHolder method of an AppNetworkModule instance. The module is held directly
 * rather than through a provider, because that method is called on an instance. The implementation
 * is fetched from its provider on every get().
 */
package com.yandex.pay.core.network.di;

import javax.inject.Provider;

import com.yandex.pay.core.network.connectivity.ConnectionProviderImpl;
import com.yandex.pay.core.network.connectivity.NetworkConnectionObserver;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory implements Factory<NetworkConnectionObserver> {
  /**
   * Module instance that receives the call; it must be non-null before get() or the static helper
   * runs.
   */
  private final AppNetworkModule module;

  private final Provider<ConnectionProviderImpl> implProvider;

  public AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory(
      AppNetworkModule module, Provider<ConnectionProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NetworkConnectionObserver get() {
    return connectivityManagerHolder$core_network_release(module, implProvider.get());
  }

  public static AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory create(
      AppNetworkModule module, Provider<ConnectionProviderImpl> implProvider) {
    return new AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory(module, implProvider);
  }

  public static NetworkConnectionObserver connectivityManagerHolder$core_network_release(
      AppNetworkModule instance, ConnectionProviderImpl impl) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so
    // get() never hands out null.
    return Preconditions.checkNotNullFromProvides(instance.connectivityManagerHolder$core_network_release(impl));
  }
}
