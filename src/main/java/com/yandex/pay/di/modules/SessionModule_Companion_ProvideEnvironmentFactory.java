/*
 * Supplies the Environment for a session. It reads a BaseConfig from its provider and hands it to
 * SessionModule.Companion.provideEnvironment, and a null result is rejected.
 */
package com.yandex.pay.di.modules;

import javax.inject.Provider;

import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.environment.Environment;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class SessionModule_Companion_ProvideEnvironmentFactory implements Factory<Environment> {
  /**
   * Source of the config. It is queried again on every get call, since nothing here keeps the
   * config or the resulting Environment.
   */
  private final Provider<BaseConfig> configProvider;

  public SessionModule_Companion_ProvideEnvironmentFactory(
      Provider<BaseConfig> configProvider) {
    this.configProvider = configProvider;
  }

  public static SessionModule_Companion_ProvideEnvironmentFactory create(
      Provider<BaseConfig> configProvider) {
    return new SessionModule_Companion_ProvideEnvironmentFactory(configProvider);
  }

  public static Environment provideEnvironment(BaseConfig config) {
    // checkNotNullFromProvides throws a NullPointerException when the module method returns null,
    // so callers never receive a null Environment.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideEnvironment(config));
  }

  @Override
  public Environment get() {
    return provideEnvironment(configProvider.get());
  }
}
