/*
 * Produces the SessionConfig by combining two inputs, the BaseConfig and the SessionId, and
 * passing them to SessionModule.Companion.provideSessionConfig. get pulls both from their
 * providers, config first, and a null result is rejected.
 */
package com.yandex.pay.di.modules;

import javax.inject.Provider;

import com.yandex.pay.SessionConfig;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class SessionModule_Companion_ProvideSessionConfigFactory implements Factory<SessionConfig> {
  private final Provider<BaseConfig> configProvider;

  /**
   * Supplies the session id. Nothing here caches it, so whether repeated get calls see the same id
   * depends on that provider.
   */
  private final Provider<SessionId> sessionIdProvider;

  public SessionModule_Companion_ProvideSessionConfigFactory(
      Provider<BaseConfig> configProvider, Provider<SessionId> sessionIdProvider) {
    this.configProvider = configProvider;
    this.sessionIdProvider = sessionIdProvider;
  }

  public static SessionModule_Companion_ProvideSessionConfigFactory create(
      Provider<BaseConfig> configProvider,
      Provider<SessionId> sessionIdProvider) {
    return new SessionModule_Companion_ProvideSessionConfigFactory(configProvider, sessionIdProvider);
  }

  public static SessionConfig provideSessionConfig(BaseConfig config, SessionId sessionId) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so a
    // SessionConfig returned here is never null.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSessionConfig(config, sessionId));
  }

  @Override
  public SessionConfig get() {
    // Provider order is config then session id, matching the parameter order of
    // provideSessionConfig.
    return provideSessionConfig(configProvider.get(), sessionIdProvider.get());
  }
}
