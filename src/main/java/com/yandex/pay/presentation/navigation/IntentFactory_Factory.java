/*
 * Builds IntentFactory objects for Dagger by reading a session key, a config, a session id and the
 * internal activity dependencies from four providers and passing them to the IntentFactory
 * constructor. create only stores the providers and resolves none of them. Each get call resolves
 * all four in a fixed order (key, config, id, dependencies) and builds a new IntentFactory, so get
 * itself never caches. The static newInstance lets a caller that already holds the four values
 * skip the providers.
 */
package com.yandex.pay.presentation.navigation;

import javax.inject.Provider;

import com.yandex.pay.InternalActivityDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class IntentFactory_Factory implements Factory {
  private final Provider sessionKeyProvider;

  private final Provider configProvider;

  private final Provider sessionIdProvider;

  private final Provider internalActivityDependenciesProvider;

  public IntentFactory_Factory(Provider sessionKeyProvider,
      Provider configProvider, Provider sessionIdProvider,
      Provider internalActivityDependenciesProvider) {
    this.sessionKeyProvider = sessionKeyProvider;
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
    this.internalActivityDependenciesProvider = internalActivityDependenciesProvider;
  }

  @Override
  public IntentFactory get() {
    // The Provider fields are raw and return Object, so each value is cast to the constructor's
    // parameter type; a provider that returns the wrong type fails here with a ClassCastException.
    return newInstance((PaymentSessionKey) sessionKeyProvider.get(), (BaseConfig) configProvider.get(), (SessionId) sessionIdProvider.get(), (InternalActivityDependencies) internalActivityDependenciesProvider.get());
  }

  public static IntentFactory_Factory create(Provider sessionKey,
      Provider config, Provider sessionId,
      Provider internalActivityDependencies) {
    return new IntentFactory_Factory(sessionKey, config, sessionId, internalActivityDependencies);
  }

  public static IntentFactory newInstance(PaymentSessionKey sessionKey, BaseConfig config,
      SessionId sessionId, InternalActivityDependencies internalActivityDependencies) {
    return new IntentFactory(sessionKey, config, sessionId, internalActivityDependencies);
  }
}
