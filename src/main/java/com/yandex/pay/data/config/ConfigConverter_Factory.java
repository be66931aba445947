/*
 * Supplies ConfigConverter instances for dependency injection: create wraps a provider of
 * EnvironmentConverter, and each get call takes a converter from that provider and passes it to
 * newInstance, which calls the constructor.
 */
package com.yandex.pay.data.config;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
public final class ConfigConverter_Factory implements Factory<ConfigConverter> {
  private final Provider<EnvironmentConverter> environmentConverterProvider;

  public ConfigConverter_Factory(Provider<EnvironmentConverter> environmentConverterProvider) {
    this.environmentConverterProvider = environmentConverterProvider;
  }

  @Override
  public ConfigConverter get() {
    // Builds a new ConfigConverter on every call; this class keeps no cached instance.
    return newInstance(environmentConverterProvider.get());
  }

  public static ConfigConverter_Factory create(
      Provider<EnvironmentConverter> environmentConverterProvider) {
    return new ConfigConverter_Factory(environmentConverterProvider);
  }

  public static ConfigConverter newInstance(EnvironmentConverter environmentConverter) {
    return new ConfigConverter(environmentConverter);
  }
}
