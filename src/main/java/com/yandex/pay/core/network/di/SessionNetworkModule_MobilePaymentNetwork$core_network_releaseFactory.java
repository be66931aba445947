/*
 * Supplies a Network for the session by handing a MobilePaymentNetwork to the mobilePaymentNetwork
 * method of SessionNetworkModule and null-checking what comes back. It is marked with the session
 * scope, not the SDK scope that the AppNetworkModule bindings carry. The Network it yields is the
 * same type used as values in the map that NetworkFacade_Factory takes.
 */
package com.yandex.pay.core.network.di;

import javax.inject.Provider;

import com.yandex.pay.core.network.api.mobpayment.MobilePaymentNetwork;
import com.yandex.pay.core.network.common.Network;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory implements Factory<Network> {
  private final SessionNetworkModule module;

  private final Provider<MobilePaymentNetwork> implProvider;

  public SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory(
      SessionNetworkModule module, Provider<MobilePaymentNetwork> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Network get() {
    return mobilePaymentNetwork$core_network_release(module, implProvider.get());
  }

  public static SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory create(
      SessionNetworkModule module, Provider<MobilePaymentNetwork> implProvider) {
    return new SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory(module, implProvider);
  }

  public static Network mobilePaymentNetwork$core_network_release(SessionNetworkModule instance,
      MobilePaymentNetwork impl) {
    // A null result is rejected with NullPointerException before any caller sees it.
    return Preconditions.checkNotNullFromProvides(instance.mobilePaymentNetwork$core_network_release(impl));
  }
}
