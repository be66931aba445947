/*
 * Builds IntentFactory objects from a PaymentSessionKey, a BaseConfig and a SessionId, each taken
 * from its own provider when get() runs. The SessionScope metadata only records the intended
 * scope. This class just stores the providers and returns a new IntentFactory on every call, so
 * having one per session depends on how the caller caches it.
 */
package com.yandex.pay.internal.strategy.yandex.utils;

import javax.inject.Provider;

import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class IntentFactory_Factory implements Factory {
  private final Provider sessionKeyProvider;

  private final Provider configProvider;

  private final Provider sessionIdProvider;

  public IntentFactory_Factory(Provider sessionKeyProvider,
      Provider configProvider, Provider sessionIdProvider) {
    this.sessionKeyProvider = sessionKeyProvider;
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public IntentFactory get() {
    // The argument order is session key, config, then session id, matching the IntentFactory
    // constructor, and a provider of the wrong type fails at its cast.
    return newInstance((PaymentSessionKey) sessionKeyProvider.get(), (BaseConfig) configProvider.get(),
        (SessionId) sessionIdProvider.get());
  }

  public static IntentFactory_Factory create(Provider sessionKeyProvider,
      Provider configProvider, Provider sessionIdProvider) {
    return new IntentFactory_Factory(sessionKeyProvider, configProvider, sessionIdProvider);
  }

  public static IntentFactory newInstance(PaymentSessionKey sessionKey, BaseConfig config,
      SessionId sessionId) {
    return new IntentFactory(sessionKey, config, sessionId);
  }
}
