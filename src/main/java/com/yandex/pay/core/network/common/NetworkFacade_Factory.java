/*
 * Creates NetworkFacade from three providers: CoroutineDispatchers, a map from NetworkName to
 * Network, and an IAuthFacade, each read when get() runs. create() stores the providers without
 * resolving them, so no dependency is built until get() is called. newInstance() is the direct
 * path when the three values are already in hand.
 */
package com.yandex.pay.core.network.common;

import javax.inject.Provider;

import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NetworkFacade_Factory implements Factory<NetworkFacade> {
  private final Provider<CoroutineDispatchers> dispatchersProvider;

  /**
   * The map goes to NetworkFacade as the provider returns it; this factory adds no entries and
   * checks none, so an empty map reaches NetworkFacade as is.
   */
  private final Provider<Map<NetworkName, Network>> networksProvider;

  private final Provider<IAuthFacade> authFacadeProvider;

  public NetworkFacade_Factory(Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<Map<NetworkName, Network>> networksProvider,
      Provider<IAuthFacade> authFacadeProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.networksProvider = networksProvider;
    this.authFacadeProvider = authFacadeProvider;
  }

  @Override
  public NetworkFacade get() {
    return newInstance(dispatchersProvider.get(), networksProvider.get(), authFacadeProvider.get());
  }

  public static NetworkFacade_Factory create(
      Provider<CoroutineDispatchers> dispatchersProvider,
      Provider<Map<NetworkName, Network>> networksProvider,
      Provider<IAuthFacade> authFacadeProvider) {
    return new NetworkFacade_Factory(dispatchersProvider, networksProvider, authFacadeProvider);
  }

  public static NetworkFacade newInstance(CoroutineDispatchers dispatchers,
      Map<NetworkName, Network> networks, IAuthFacade authFacade) {
    return new NetworkFacade(dispatchers, networks, authFacade);
  }
}
