/*
 * Derives the MobilePaymentApiBaseUrl for the session from the current Environment: get() reads
 * the Environment from its provider, and the held SessionNetworkModule maps it to a base URL. The
 * Environment is read on each get() rather than stored, so a factory created once follows a
 * provider that yields different environments.
 */
package com.yandex.pay.core.network.di;

import javax.inject.Provider;

import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApiBaseUrl;
import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionNetworkModule_ProvideMobilePaymentApiBaseUrl$core_network_releaseFactory implements Factory<MobilePaymentApiBaseUrl> {
  private final SessionNetworkModule module;

  private final Provider<Environment> environmentProvider;

  public SessionNetworkModule_ProvideMobilePaymentApiBaseUrl$core_network_releaseFactory(
      SessionNetworkModule module, Provider<Environment> environmentProvider) {
    this.module = module;
    this.environmentProvider = environmentProvider;
  }

  @Override
  public MobilePaymentApiBaseUrl get() {
    return provideMobilePaymentApiBaseUrl$core_network_release(module, environmentProvider.get());
  }

  public static SessionNetworkModule_ProvideMobilePaymentApiBaseUrl$core_network_releaseFactory create(
      SessionNetworkModule module, Provider<Environment> environmentProvider) {
    return new SessionNetworkModule_ProvideMobilePaymentApiBaseUrl$core_network_releaseFactory(module, environmentProvider);
  }

  public static MobilePaymentApiBaseUrl provideMobilePaymentApiBaseUrl$core_network_release(
      SessionNetworkModule instance, Environment environment) {
    // The module mapping must yield a non-null value for every Environment it receives, or this
    // line throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMobilePaymentApiBaseUrl$core_network_release(environment));
  }
}
