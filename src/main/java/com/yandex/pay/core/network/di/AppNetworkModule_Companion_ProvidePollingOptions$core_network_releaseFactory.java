/*
 * Supplies PollingOptions by calling the static provider method on AppNetworkModule.Companion and
 * rejecting a null result. The factory holds no state, so one shared factory object is kept in a
 * lazily loaded holder class.
 */
package com.yandex.pay.core.network.di;

import com.yandex.pay.core.network.polling.PollingOptions;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory implements Factory<PollingOptions> {
  @Override
  public PollingOptions get() {
    return providePollingOptions$core_network_release();
  }

  public static AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory create(
      ) {
    // Every call returns the same factory object; the JVM initialises the holder class once, on
    // first access, and does so thread-safely.
    return InstanceHolder.INSTANCE;
  }

  public static PollingOptions providePollingOptions$core_network_release() {
    return Preconditions.checkNotNullFromProvides(AppNetworkModule.Companion.providePollingOptions$core_network_release());
  }

  private static final class InstanceHolder {
    private static final AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory INSTANCE = new AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory();
  }
}
