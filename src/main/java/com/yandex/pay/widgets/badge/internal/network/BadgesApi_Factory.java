/*
 * Builds BadgesApi objects from four injected dependencies: the badges config, the network
 * environment, the network executor and the serializer. The constructor stores one Provider per
 * dependency. get() pulls a value from each provider on every call and hands them to newInstance,
 * which calls the BadgesApi constructor with the arguments in that fixed order.
 */
package com.yandex.pay.widgets.badge.internal.network;

import javax.inject.Provider;

import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig;
import com.yandex.pay.widgets.common.network.api.NetworkEnvironment;
import com.yandex.pay.widgets.common.network.api.NetworkExecutor;
import com.yandex.pay.widgets.common.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The scope annotation only records the binding's scope; get() here builds a fresh BadgesApi on
 * every call and caches nothing.
 */
@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BadgesApi_Factory implements Factory {
  private final Provider badgesConfigProvider;

  private final Provider networkEnvironmentProvider;

  private final Provider networkExecutorProvider;

  private final Provider serializerProvider;

  public BadgesApi_Factory(Provider badgesConfigProvider,
      Provider networkEnvironmentProvider, Provider networkExecutorProvider,
      Provider serializerProvider) {
    this.badgesConfigProvider = badgesConfigProvider;
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.networkExecutorProvider = networkExecutorProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public BadgesApi get() {
    // The providers are raw, so each value is cast to its expected type; a provider bound to the
    // wrong type fails here with ClassCastException.
    return newInstance((BadgesConfig) badgesConfigProvider.get(), (NetworkEnvironment) networkEnvironmentProvider.get(), (NetworkExecutor) networkExecutorProvider.get(), (Serializer) serializerProvider.get());
  }

  public static BadgesApi_Factory create(Provider badgesConfigProvider,
      Provider networkEnvironmentProvider, Provider networkExecutorProvider,
      Provider serializerProvider) {
    return new BadgesApi_Factory(badgesConfigProvider, networkEnvironmentProvider, networkExecutorProvider, serializerProvider);
  }

  public static BadgesApi newInstance(BadgesConfig badgesConfig,
      NetworkEnvironment networkEnvironment, NetworkExecutor networkExecutor,
      Serializer serializer) {
    return new BadgesApi(badgesConfig, networkEnvironment, networkExecutor, serializer);
  }
}
