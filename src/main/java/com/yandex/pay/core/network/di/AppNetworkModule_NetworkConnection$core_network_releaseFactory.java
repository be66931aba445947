/*
 * Supplies NetworkConnection by asking the held AppNetworkModule to adapt a ConnectionProviderImpl
 * through its networkConnection method. It reads the same ConnectionProviderImpl type as the
 * NetworkConnectionObserver binding. Whether both bindings see one object depends on the provider
 * each is given.
 */
package com.yandex.pay.core.network.di;

import javax.inject.Provider;

import com.yandex.pay.core.network.connectivity.ConnectionProviderImpl;
import com.yandex.pay.core.network.connectivity.NetworkConnection;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class AppNetworkModule_NetworkConnection$core_network_releaseFactory implements Factory<NetworkConnection> {
  private final AppNetworkModule module;

  private final Provider<ConnectionProviderImpl> implProvider;

  public AppNetworkModule_NetworkConnection$core_network_releaseFactory(AppNetworkModule module,
      Provider<ConnectionProviderImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public NetworkConnection get() {
    return networkConnection$core_network_release(module, implProvider.get());
  }

  public static AppNetworkModule_NetworkConnection$core_network_releaseFactory create(
      AppNetworkModule module, Provider<ConnectionProviderImpl> implProvider) {
    return new AppNetworkModule_NetworkConnection$core_network_releaseFactory(module, implProvider);
  }

  public static NetworkConnection networkConnection$core_network_release(
      AppNetworkModule instance, ConnectionProviderImpl impl) {
    // A null from the module method becomes a NullPointerException here, so it never reaches the
    // object that asked for NetworkConnection.
    return Preconditions.checkNotNullFromProvides(instance.networkConnection$core_network_release(impl));
  }
}
