package com.yandex.pay.di.modules;

import inject.PresenterProvider;

import com.yandex.pay.SessionConfig;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.InstanceProvider;
import app.di.provider.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class SessionModule_Companion_ProvideSessionConfigFactory implements InstanceProvider<SessionConfig> {
  private final PresenterProvider<BaseConfig> configProvider;

  private final PresenterProvider<SessionId> sessionIdProvider;

  public SessionModule_Companion_ProvideSessionConfigFactory(
      PresenterProvider<BaseConfig> configProvider, PresenterProvider<SessionId> sessionIdProvider) {
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  public static SessionModule_Companion_ProvideSessionConfigFactory create(
      PresenterProvider<BaseConfig> configProvider,
      PresenterProvider<SessionId> sessionIdProvider) {
    return new SessionModule_Companion_ProvideSessionConfigFactory(configProvider, sessionIdProvider);
  }

  /**
   * Takes both values explicitly, so a caller can pair a config with a given SessionId without
   * going through the providers.
   */
  public static SessionConfig provideSessionConfig(BaseConfig config, SessionId sessionId) {
    return Preconditions.checkProvidesResult(SessionModule.Companion.provideSessionConfig(config, sessionId));
  }

  @Override
  public SessionConfig get() {
    return provideSessionConfig(configProvider.get(), sessionIdProvider.get());
  }
}
