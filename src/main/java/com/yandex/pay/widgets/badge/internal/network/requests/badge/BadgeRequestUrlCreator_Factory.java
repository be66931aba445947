/*
 * Creates BadgeRequestUrlCreator objects from a NetworkEnvironment and a Serializer. The
 * constructor keeps one Provider for each. get() reads both providers on each call and passes the
 * values to newInstance, which calls the BadgeRequestUrlCreator constructor with the environment
 * first.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge;

import javax.inject.Provider;

import com.yandex.pay.widgets.common.network.api.NetworkEnvironment;
import com.yandex.pay.widgets.common.network.serializer.Serializer;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * The recorded badges scope is not applied here: this get() returns a new creator each time.
 */
@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BadgeRequestUrlCreator_Factory implements Factory {
  private final Provider networkEnvironmentProvider;

  private final Provider serializerProvider;

  public BadgeRequestUrlCreator_Factory(Provider networkEnvironmentProvider,
      Provider serializerProvider) {
    this.networkEnvironmentProvider = networkEnvironmentProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public BadgeRequestUrlCreator get() {
    return newInstance((NetworkEnvironment) networkEnvironmentProvider.get(), (Serializer) serializerProvider.get());
  }

  public static BadgeRequestUrlCreator_Factory create(
      Provider networkEnvironmentProvider, Provider serializerProvider) {
    return new BadgeRequestUrlCreator_Factory(networkEnvironmentProvider, serializerProvider);
  }

  // Static entry point for callers that already hold both dependencies and want to bypass the
  // providers.
  public static BadgeRequestUrlCreator newInstance(NetworkEnvironment networkEnvironment,
      Serializer serializer) {
    return new BadgeRequestUrlCreator(networkEnvironment, serializer);
  }
}
