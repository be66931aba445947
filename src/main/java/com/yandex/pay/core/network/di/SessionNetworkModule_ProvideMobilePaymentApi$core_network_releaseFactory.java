/*
 * Binds MobilePaymentApi by giving a MobilePaymentApiImpl to the provideMobilePaymentApi method of
 * SessionNetworkModule and checking the result for null. Code that asks for the MobilePaymentApi
 * interface gets whatever that method returns for the impl. Each get() resolves the impl again
 * from its provider.
 */
package com.yandex.pay.core.network.di;

import javax.inject.Provider;

import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApi;
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApiImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory implements Factory<MobilePaymentApi> {
  private final SessionNetworkModule module;

  /**
   * Resolved per get(); any reuse of one MobilePaymentApiImpl across calls has to come from how
   * this provider is scoped.
   */
  private final Provider<MobilePaymentApiImpl> implProvider;

  public SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory(
      SessionNetworkModule module, Provider<MobilePaymentApiImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public MobilePaymentApi get() {
    return provideMobilePaymentApi$core_network_release(module, implProvider.get());
  }

  public static SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory create(
      SessionNetworkModule module, Provider<MobilePaymentApiImpl> implProvider) {
    return new SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory(module, implProvider);
  }

  public static MobilePaymentApi provideMobilePaymentApi$core_network_release(
      SessionNetworkModule instance, MobilePaymentApiImpl impl) {
    return Preconditions.checkNotNullFromProvides(instance.provideMobilePaymentApi$core_network_release(impl));
  }
}
