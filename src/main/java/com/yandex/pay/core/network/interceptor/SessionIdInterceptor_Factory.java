/*
 * Supplies SessionIdInterceptor instances to Dagger. get() takes a SessionId from the stored
 * provider and passes it to newInstance, which calls the constructor.
 */
package com.yandex.pay.core.network.interceptor;

import javax.inject.Provider;

import com.yandex.pay.core.network.models.session.SessionId;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SessionIdInterceptor_Factory implements Factory {
  private final Provider sessionIdProvider;

  public SessionIdInterceptor_Factory(Provider sessionIdProvider) {
    this.sessionIdProvider = sessionIdProvider;
  }

  @Override
  public SessionIdInterceptor get() {
    // Each call builds a new interceptor. If the provider returns something other than a
    // SessionId, this cast throws ClassCastException.
    return newInstance((SessionId) sessionIdProvider.get());
  }

  public static SessionIdInterceptor_Factory create(Provider sessionIdProvider) {
    return new SessionIdInterceptor_Factory(sessionIdProvider);
  }

  public static SessionIdInterceptor newInstance(SessionId sessionId) {
    return new SessionIdInterceptor(sessionId);
  }
}
