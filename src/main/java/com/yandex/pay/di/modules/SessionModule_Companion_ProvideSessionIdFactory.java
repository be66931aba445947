/*
 * Creates the SessionId from an InternalSessionDependencies value and a SessionIdGenerator. Both
 * are obtained from providers on each get call and passed to
 * SessionModule.Companion.provideSessionId, and the module method's result is checked for null
 * before being returned.
 */
package com.yandex.pay.di.modules;

import javax.inject.Provider;

import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.data.session.SessionIdGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
public final class SessionModule_Companion_ProvideSessionIdFactory implements Factory<SessionId> {
  /**
   * Holds a provider of InternalSessionDependencies; that value becomes the config argument of
   * provideSessionId.
   */
  private final Provider<InternalSessionDependencies> configProvider;

  private final Provider<SessionIdGenerator> sessionIdGeneratorProvider;

  public SessionModule_Companion_ProvideSessionIdFactory(
      Provider<InternalSessionDependencies> configProvider,
      Provider<SessionIdGenerator> sessionIdGeneratorProvider) {
    this.configProvider = configProvider;
    this.sessionIdGeneratorProvider = sessionIdGeneratorProvider;
  }

  public static SessionModule_Companion_ProvideSessionIdFactory create(
      Provider<InternalSessionDependencies> configProvider,
      Provider<SessionIdGenerator> sessionIdGeneratorProvider) {
    return new SessionModule_Companion_ProvideSessionIdFactory(configProvider, sessionIdGeneratorProvider);
  }

  public static SessionId provideSessionId(InternalSessionDependencies config,
      SessionIdGenerator sessionIdGenerator) {
    // checkNotNullFromProvides turns a null SessionId from the module method into a
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSessionId(config, sessionIdGenerator));
  }

  @Override
  public SessionId get() {
    // This factory stores nothing, so each get call asks the module for a SessionId again. Reuse
    // of one id across a session cannot come from this class.
    return provideSessionId(configProvider.get(), sessionIdGeneratorProvider.get());
  }
}
