/*
 * Combines a BaseConfig and a SessionId into the session-scoped SessionConfig. get() reads both
 * providers, casts each value, and passes them to the static provideSessionConfig. That method
 * delegates to SessionModule.Companion and raises an error via
 * Preconditions.checkNotNullFromProvides on a null result.
 */
package com.yandex.pay.di.session;

import javax.inject.Provider;

import com.yandex.pay.SessionConfig;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideSessionConfigFactory implements Factory {
  private final Provider configProvider;

  private final Provider sessionIdProvider;

  /**
   * The providers are stored in the order create() receives them: config first, then session id.
   */
  public SessionModule_Companion_ProvideSessionConfigFactory(Provider configProvider,
      Provider sessionIdProvider) {
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public SessionConfig get() {
    // Java evaluates arguments left to right, so the config is fetched before the session id; if
    // both providers fail, the config's error surfaces first.
    return provideSessionConfig((BaseConfig) configProvider.get(), (SessionId) sessionIdProvider.get());
  }

  public static SessionModule_Companion_ProvideSessionConfigFactory create(
      Provider configProvider, Provider sessionIdProvider) {
    return new SessionModule_Companion_ProvideSessionConfigFactory(configProvider, sessionIdProvider);
  }

  public static SessionConfig provideSessionConfig(BaseConfig config, SessionId sessionId) {
    return (SessionConfig) Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSessionConfig(config, sessionId));
  }
}
