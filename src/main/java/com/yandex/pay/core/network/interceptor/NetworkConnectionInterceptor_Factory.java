/*
 * Supplies NetworkConnectionInterceptor instances to Dagger from two providers, one for the
 * network connection and one for the retries policy. get() reads both, casts them and passes them
 * to newInstance, which calls the constructor. create() is a static shortcut to the same
 * constructor.
 */
package com.yandex.pay.core.network.interceptor;

import javax.inject.Provider;

import com.yandex.pay.core.network.connectivity.NetworkConnection;
import com.yandex.pay.core.network.connectivity.RetriesPolicyProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkConnectionInterceptor_Factory implements Factory {
  private final Provider networkConnectionProvider;

  private final Provider retriesPolicyProvider;

  /**
   * Both parameters share the Provider type, so swapping them still compiles but fails
   * with ClassCastException in get().
   */
  public NetworkConnectionInterceptor_Factory(Provider networkConnectionProvider,
      Provider retriesPolicyProvider) {
    this.networkConnectionProvider = networkConnectionProvider;
    this.retriesPolicyProvider = retriesPolicyProvider;
  }

  @Override
  public NetworkConnectionInterceptor get() {
    // Both providers are queried on every call, so each get() yields a new interceptor. The
    // arguments must follow newInstance's parameter order, with the connection first.
    return newInstance((NetworkConnection) networkConnectionProvider.get(),
        (RetriesPolicyProvider) retriesPolicyProvider.get());
  }

  public static NetworkConnectionInterceptor_Factory create(
      Provider networkConnectionProvider, Provider retriesPolicyProvider) {
    return new NetworkConnectionInterceptor_Factory(networkConnectionProvider, retriesPolicyProvider);
  }

  public static NetworkConnectionInterceptor newInstance(NetworkConnection networkConnection,
      RetriesPolicyProvider retriesPolicyProvider) {
    return new NetworkConnectionInterceptor(networkConnection, retriesPolicyProvider);
  }
}
