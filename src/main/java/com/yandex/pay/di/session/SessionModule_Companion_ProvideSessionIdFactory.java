/*
 * Produces the session-scoped SessionId from a SessionIdGenerator and the
 * InternalSessionDependencies. get() resolves both providers, casts the values, and hands them to
 * the static provideSessionId. That method delegates to SessionModule.Companion and throws through
 * Preconditions.checkNotNullFromProvides if no id comes back.
 */
package com.yandex.pay.di.session;

import javax.inject.Provider;

import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.core.network.models.session.SessionId;
import com.yandex.pay.session.SessionIdGenerator;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionModule_Companion_ProvideSessionIdFactory implements Factory {
  private final Provider sessionIdGeneratorProvider;

  /**
   * The value this provider yields is cast to InternalSessionDependencies in get(), so it must
   * supply that type.
   */
  private final Provider configProvider;

  public SessionModule_Companion_ProvideSessionIdFactory(
      Provider sessionIdGeneratorProvider,
      Provider configProvider) {
    this.sessionIdGeneratorProvider = sessionIdGeneratorProvider;
    this.configProvider = configProvider;
  }

  @Override
  public SessionId get() {
    // The generator is fetched first, then the dependencies; a provider that yields the wrong type
    // fails here with ClassCastException.
    return provideSessionId((SessionIdGenerator) sessionIdGeneratorProvider.get(), (InternalSessionDependencies) configProvider.get());
  }

  public static SessionModule_Companion_ProvideSessionIdFactory create(
      Provider sessionIdGeneratorProvider,
      Provider configProvider) {
    return new SessionModule_Companion_ProvideSessionIdFactory(sessionIdGeneratorProvider, configProvider);
  }

  public static SessionId provideSessionId(SessionIdGenerator sessionIdGenerator,
      InternalSessionDependencies config) {
    return (SessionId) Preconditions.checkNotNullFromProvides(SessionModule.Companion.provideSessionId(sessionIdGenerator, config));
  }
}
