package com.yandex.pay.core.network.di;

import M3.a_2;

import com.yandex.pay.core.network.connectivity.ConnectionProviderImpl;
import com.yandex.pay.core.network.connectivity.NetworkConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;
import app.di.provider.e_2;

/**
 * Exposes ConnectionProviderImpl under the NetworkConnection type. This factory stores no
 * implementation, so whether it shares an object with the observer binding depends on how
 * ConnectionProviderImpl is scoped.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class AppNetworkModule_NetworkConnection$core_network_releaseFactory implements b_2<NetworkConnection> {
  private final AppNetworkModule module;

  private final a_2<ConnectionProviderImpl> implProvider;

  public AppNetworkModule_NetworkConnection$core_network_releaseFactory(AppNetworkModule module,
      a_2<ConnectionProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NetworkConnection get() {
    // The implementation is resolved on every call and passed unchanged to the module method.
    return networkConnection$core_network_release(module, implProvider.get());
  }

  public static AppNetworkModule_NetworkConnection$core_network_releaseFactory create(
      AppNetworkModule module, a_2<ConnectionProviderImpl> implProvider) {
    return new AppNetworkModule_NetworkConnection$core_network_releaseFactory(module, implProvider);
  }

  public static NetworkConnection networkConnection$core_network_release(
      AppNetworkModule instance, ConnectionProviderImpl impl) {
    return e_2.d(instance.networkConnection$core_network_release(impl));
  }
}
