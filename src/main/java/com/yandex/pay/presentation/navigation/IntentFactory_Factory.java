package com.yandex.pay.presentation.navigation;

import C3.a_2;

import com.yandex.pay.InternalActivityDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class IntentFactory_Factory implements d_2 {
  private final a_2 sessionKeyProvider;

  private final a_2 configProvider;

  private final a_2 sessionIdProvider;

  private final a_2 internalActivityDependenciesProvider;

  public IntentFactory_Factory(a_2 sessionKeyProvider,
      a_2 configProvider, a_2 sessionIdProvider,
      a_2 internalActivityDependenciesProvider) {
    this.sessionKeyProvider = sessionKeyProvider;
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.internalActivityDependenciesProvider = internalActivityDependenciesProvider;
  }

  @Override
  public IntentFactory get() {
    // Each call reads all four providers afresh and builds a new IntentFactory; nothing is cached.
    // A provider yielding the wrong type fails its cast with ClassCastException.
    return newInstance((PaymentSessionKey) sessionKeyProvider.get(), (BaseConfig) configProvider.get(), (SessionId) sessionIdProvider.get(), (InternalActivityDependencies) internalActivityDependenciesProvider.get());
  }

  public static IntentFactory_Factory create(a_2 sessionKey,
      a_2 config, a_2 sessionId,
      a_2 internalActivityDependencies) {
    return new IntentFactory_Factory(sessionKey, config, sessionId, internalActivityDependencies);
  }

  // Argument order must match the IntentFactory constructor, since the session key, config,
  // session id and activity dependencies are passed positionally.
  public static IntentFactory newInstance(PaymentSessionKey sessionKey, BaseConfig config,
      SessionId sessionId, InternalActivityDependencies internalActivityDependencies) {
    return new IntentFactory(sessionKey, config, sessionId, internalActivityDependencies);
  }
}
