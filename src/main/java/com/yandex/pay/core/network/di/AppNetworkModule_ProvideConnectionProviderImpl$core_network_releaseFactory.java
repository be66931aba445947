/*
 * Creates the ConnectionProviderImpl by passing an Android Context to the AppNetworkModule provide
 * method and checking that the result is not null. The QualifierMetadata entry records that the
 * Context it depends on is the one bound under the ApplicationContext qualifier, not an
 * unqualified Context binding.
 */
package com.yandex.pay.core.network.di;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.pay.core.network.connectivity.ConnectionProviderImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata({
    "com.yandex.pay.core.di.context.ApplicationContext"
})
@DaggerGenerated
public final class AppNetworkModule_ProvideConnectionProviderImpl$core_network_releaseFactory implements Factory<ConnectionProviderImpl> {
  private final AppNetworkModule module;

  // Resolved on each get(); the value goes straight to the module method without inspection.
  private final Provider<Context> contextProvider;

  public AppNetworkModule_ProvideConnectionProviderImpl$core_network_releaseFactory(
      AppNetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ConnectionProviderImpl get() {
    return provideConnectionProviderImpl$core_network_release(module, contextProvider.get());
  }

  public static AppNetworkModule_ProvideConnectionProviderImpl$core_network_releaseFactory create(
      AppNetworkModule module, Provider<Context> contextProvider) {
    return new AppNetworkModule_ProvideConnectionProviderImpl$core_network_releaseFactory(module, contextProvider);
  }

  public static ConnectionProviderImpl provideConnectionProviderImpl$core_network_release(
      AppNetworkModule instance, Context context) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideConnectionProviderImpl$core_network_release(context));
  }
}
