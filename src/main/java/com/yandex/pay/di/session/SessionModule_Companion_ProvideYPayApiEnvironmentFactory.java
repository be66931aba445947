/*
 * Derives the session-scoped Environment from a BaseConfig. get() reads the config from its
 * provider, casts it, and passes it to the static provideYPayApiEnvironment. The config is the
 * only dependency, so the result rests on what the config provider returns and on
 * SessionModule.Companion.
 */
package com.yandex.pay.di.session;

import javax.inject.Provider;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideYPayApiEnvironmentFactory implements Factory {
  private final Provider configProvider;

  public SessionModule_Companion_ProvideYPayApiEnvironmentFactory(
      Provider configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Environment get() {
    // Looks the environment up again on every call; this factory keeps no copy of it.
    return provideYPayApiEnvironment((BaseConfig) configProvider.get());
  }

  public static SessionModule_Companion_ProvideYPayApiEnvironmentFactory create(
      Provider configProvider) {
    return new SessionModule_Companion_ProvideYPayApiEnvironmentFactory(configProvider);
  }

  /**
   * Static form for callers that already hold a BaseConfig. The result comes from
   * SessionModule.Companion and is passed through Preconditions.checkNotNullFromProvides, then cast.
   */
  public static Environment provideYPayApiEnvironment(BaseConfig config) {
    return (Environment) Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideYPayApiEnvironment(config));
  }
}
