/*
 * Supplies FormIdGenerator instances to Dagger. get() reads a SessionId from the stored provider
 * and passes it to newInstance, which calls the constructor.
 */
package com.yandex.pay.core.network.session;

import javax.inject.Provider;

import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FormIdGenerator_Factory implements Factory {
  private final Provider sessionIdProvider;

  public FormIdGenerator_Factory(Provider sessionIdProvider) {
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public FormIdGenerator get() {
    // No instance is kept, so each call builds a new generator from the session id the provider
    // returns at that time.
    return newInstance((SessionId) sessionIdProvider.get());
  }

  public static FormIdGenerator_Factory create(Provider sessionIdProvider) {
    return new FormIdGenerator_Factory(sessionIdProvider);
  }

  public static FormIdGenerator newInstance(SessionId sessionId) {
    return new FormIdGenerator(sessionId);
  }
}
