package com.yandex.pay.core.network.di;

import M3.a_2;

import com.yandex.pay.core.network.api.mobpayment.MobilePaymentNetwork;
import com.yandex.pay.core.network.common.Network;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;
import app.di.provider.e_2;

/**
 * Session-scoped binding that exposes MobilePaymentNetwork as a plain Network.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory implements b_2<Network> {
  private final SessionNetworkModule module;

  private final a_2<MobilePaymentNetwork> implProvider;

  public SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory(
      SessionNetworkModule module, a_2<MobilePaymentNetwork> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public Network get() {
    // The MobilePaymentNetwork is fetched on every call and handed unchanged to the module method.
    return mobilePaymentNetwork$core_network_release(module, implProvider.get());
  }

  public static SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory create(
      SessionNetworkModule module, a_2<MobilePaymentNetwork> implProvider) {
    return new SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory(module, implProvider);
  }

  public static Network mobilePaymentNetwork$core_network_release(SessionNetworkModule instance,
      MobilePaymentNetwork impl) {
    return e_2.d(instance.mobilePaymentNetwork$core_network_release(impl));
  }
}
