/*
 * Supplies RemoteConfigImpl objects for injection by combining an application-qualified Context
 * with the SessionConfig; both come from providers passed to create and are read again on each
 * get.
 */
package com.yandex.pay.data.remoteconfig;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.pay.SessionConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
public final class RemoteConfigImpl_Factory implements Factory<RemoteConfigImpl> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionConfig> configProvider;

  public RemoteConfigImpl_Factory(Provider<Context> contextProvider,
      Provider<SessionConfig> configProvider) {
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  @Override
  public RemoteConfigImpl get() {
    // The context is fetched before the config, and a new RemoteConfigImpl is constructed per call
    // with no caching in this class.
    return newInstance(contextProvider.get(), configProvider.get());
  }

  public static RemoteConfigImpl_Factory create(Provider<Context> contextProvider,
      Provider<SessionConfig> configProvider) {
    return new RemoteConfigImpl_Factory(contextProvider, configProvider);
  }

  /**
   * Constructs from values already in hand, without touching either provider.
   */
  public static RemoteConfigImpl newInstance(Context context, SessionConfig config) {
    return new RemoteConfigImpl(context, config);
  }
}
