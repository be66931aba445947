package com.yandex.pay.core.network.di;

import M3.a_2;

import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApi;
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApiImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;
import app.di.provider.e_2;

/**
 * Binds MobilePaymentApiImpl to the MobilePaymentApi type within the session scope, so callers
 * depend only on the interface.
 */
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory implements b_2<MobilePaymentApi> {
  private final SessionNetworkModule module;

  private final a_2<MobilePaymentApiImpl> implProvider;

  public SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory(
      SessionNetworkModule module, a_2<MobilePaymentApiImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public MobilePaymentApi get() {
    // The implementation is resolved on each call and passed to the module method unchanged.
    return provideMobilePaymentApi$core_network_release(module, implProvider.get());
  }

  public static SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory create(
      SessionNetworkModule module, a_2<MobilePaymentApiImpl> implProvider) {
    return new SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory(module, implProvider);
  }

  public static MobilePaymentApi provideMobilePaymentApi$core_network_release(
      SessionNetworkModule instance, MobilePaymentApiImpl impl) {
    return e_2.d(instance.provideMobilePaymentApi$core_network_release(impl));
  }
}
