/*
 * Produces the NetworkEnvironment for the badge network code from the BadgesConfig and a
 * BadgesEnvironmentConverter. get() pulls one value from each provider and forwards both to
 * NetworkModule.Companion.provideNetworkEnvironment, and the result is null-checked before it is
 * returned. Unlike the API and executor factories, this binding records no scope, so nothing here
 * ties the environment to the badges scope.
 */
package com.yandex.pay.widgets.badge.internal.network.di;

import javax.inject.Provider;

import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig;
import com.yandex.pay.widgets.badge.internal.network.api.environment.BadgesEnvironmentConverter;
import com.yandex.pay.widgets.common.network.api.NetworkEnvironment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NetworkModule_Companion_ProvideNetworkEnvironmentFactory implements Factory {
  private final Provider badgesConfigProvider;

  private final Provider badgesEnvironmentConverterProvider;

  public NetworkModule_Companion_ProvideNetworkEnvironmentFactory(
      Provider badgesConfigProvider,
      Provider badgesEnvironmentConverterProvider) {
    this.badgesConfigProvider = badgesConfigProvider;
    this.badgesEnvironmentConverterProvider = badgesEnvironmentConverterProvider;
  }

  @Override
  public NetworkEnvironment get() {
    // The config provider is read before the converter provider on every call; a provider bound to
    // the wrong type fails its cast with ClassCastException.
    return provideNetworkEnvironment((BadgesConfig) badgesConfigProvider.get(), (BadgesEnvironmentConverter) badgesEnvironmentConverterProvider.get());
  }

  public static NetworkModule_Companion_ProvideNetworkEnvironmentFactory create(
      Provider badgesConfigProvider,
      Provider badgesEnvironmentConverterProvider) {
    return new NetworkModule_Companion_ProvideNetworkEnvironmentFactory(badgesConfigProvider, badgesEnvironmentConverterProvider);
  }

  public static NetworkEnvironment provideNetworkEnvironment(BadgesConfig badgesConfig,
      BadgesEnvironmentConverter environmentConverter) {
    // A null from the module method raises NullPointerException here instead of being returned.
    return Preconditions.checkNotNullFromProvides(NetworkModule.Companion.provideNetworkEnvironment(badgesConfig, environmentConverter));
  }
}
