package com.yandex.pay.di.session;

import C3.a_2;

import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.session.SessionIdGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideSessionIdFactory implements d_2 {
  private final a_2 sessionIdGeneratorProvider;

  /**
   * Named configProvider, but its value is cast to InternalSessionDependencies, not BaseConfig as
   * in the sibling session factories.
   */
  private final a_2 configProvider;

  public SessionModule_Companion_ProvideSessionIdFactory(
      a_2 sessionIdGeneratorProvider,
      a_2 configProvider) {
    this.sessionIdGeneratorProvider = sessionIdGeneratorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SessionId get() {
    // The generator is fetched before the config because arguments are evaluated left to right.
    // Both are fetched on every get(), so an ID that holds for a whole session must come from
    // outside this class.
    return provideSessionId((SessionIdGenerator) sessionIdGeneratorProvider.get(), (InternalSessionDependencies) configProvider.get());
  }

  public static SessionModule_Companion_ProvideSessionIdFactory create(
      a_2 sessionIdGeneratorProvider,
      a_2 configProvider) {
    return new SessionModule_Companion_ProvideSessionIdFactory(sessionIdGeneratorProvider, configProvider);
  }

  public static SessionId provideSessionId(SessionIdGenerator sessionIdGenerator,
      InternalSessionDependencies config) {
    return (SessionId) i_2.e(SessionModule.Companion.provideSessionId(sessionIdGenerator, config));
  }
}
