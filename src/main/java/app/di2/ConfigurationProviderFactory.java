/*
 * Builds ConfigurationProvider through ConfigurationModule with RemoteConfigStore as its only
 * input; a null result throws NullPointerException.
 */
package app.di2;

import app.analytics.RemoteConfigStore;
import yandexid.ConfigurationProvider;

public abstract class ConfigurationProviderFactory implements dagger.internal.Factory {
  public static ConfigurationProvider provide(
      ConfigurationModule configurationModule,
      RemoteConfigStore remoteConfigStore) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(configurationModule.provideConfigurationProvider(remoteConfigStore));
  }
}
