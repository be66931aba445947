package app.di2;

import app.analytics.RemoteConfigStore;
import configuration.ConfigurationProvider;

public abstract class ConfigurationProviderFactory implements u3.b_2 {
  public static ConfigurationProvider provide(
      ConfigurationModule configurationModule,
      RemoteConfigStore remoteConfigStore) {
    // The configuration provider is built only from RemoteConfigStore.
    return u3.e_2.d(configurationModule.provideConfigurationProvider(remoteConfigStore));
  }
}
