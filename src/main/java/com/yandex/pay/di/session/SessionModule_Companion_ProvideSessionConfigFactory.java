package com.yandex.pay.di.session;

import C3.a_2;

import com.yandex.pay.SessionConfig;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideSessionConfigFactory implements d_2 {
  private final a_2 configProvider;

  private final a_2 sessionIdProvider;

  public SessionModule_Companion_ProvideSessionConfigFactory(a_2 configProvider,
      a_2 sessionIdProvider) {
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public SessionConfig get() {
    // Both inputs are fetched on every call, config first and then session ID, following Java's
    // left-to-right argument order. Nothing is cached here.
    return provideSessionConfig((BaseConfig) configProvider.get(), (SessionId) sessionIdProvider.get());
  }

  public static SessionModule_Companion_ProvideSessionConfigFactory create(
      a_2 configProvider, a_2 sessionIdProvider) {
    return new SessionModule_Companion_ProvideSessionConfigFactory(configProvider, sessionIdProvider);
  }

  /**
   * Combines the base config and a session ID into one SessionConfig through
   * SessionModule.Companion.
   */
  public static SessionConfig provideSessionConfig(BaseConfig config, SessionId sessionId) {
    return (SessionConfig) i_2.e(SessionModule.Companion.provideSessionConfig(config, sessionId));
  }
}
