package com.yandex.pay.core.network.common;

import M3.a_2;

import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import app.di.provider.b_2;

/**
 * Builds a NetworkFacade over the dispatchers, the Network map keyed by NetworkName, and the auth
 * facade. A new facade is constructed on each get().
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkFacade_Factory implements b_2<NetworkFacade> {
  private final a_2<CoroutineDispatchers> dispatchersProvider;

  /**
   * Every Network the facade can reach arrives through this one map, resolved when get() is
   * called.
   */
  private final a_2<Map<NetworkName, Network>> networksProvider;

  private final a_2<IAuthFacade> authFacadeProvider;

  public NetworkFacade_Factory(a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<Map<NetworkName, Network>> networksProvider,
      a_2<IAuthFacade> authFacadeProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.networksProvider = networksProvider;
    this.authFacadeProvider = authFacadeProvider;
  }

  @Override
  public NetworkFacade get() {
    return newInstance(dispatchersProvider.get(), networksProvider.get(), authFacadeProvider.get());
  }

  public static NetworkFacade_Factory create(
      a_2<CoroutineDispatchers> dispatchersProvider,
      a_2<Map<NetworkName, Network>> networksProvider,
      a_2<IAuthFacade> authFacadeProvider) {
    return new NetworkFacade_Factory(dispatchersProvider, networksProvider, authFacadeProvider);
  }

  public static NetworkFacade newInstance(CoroutineDispatchers dispatchers,
      Map<NetworkName, Network> networks, IAuthFacade authFacade) {
    return new NetworkFacade(dispatchers, networks, authFacade);
  }
}
