package com.yandex.pay.di.session;

import C3.a_2;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideYPayApiEnvironmentFactory implements d_2 {
  private final a_2 configProvider;

  public SessionModule_Companion_ProvideYPayApiEnvironmentFactory(
      a_2 configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public Environment get() {
    // The API environment is taken from the base config on each call, and nothing is kept here.
    return provideYPayApiEnvironment((BaseConfig) configProvider.get());
  }

  public static SessionModule_Companion_ProvideYPayApiEnvironmentFactory create(
      a_2 configProvider) {
    return new SessionModule_Companion_ProvideYPayApiEnvironmentFactory(configProvider);
  }

  /**
   * Static form for callers that already hold a BaseConfig. The result comes from
   * SessionModule.Companion and is passed through i_2.e, then cast.
   */
  public static Environment provideYPayApiEnvironment(BaseConfig config) {
    return (Environment) i_2.e(SessionModule.Companion.provideYPayApiEnvironment(config));
  }
}
