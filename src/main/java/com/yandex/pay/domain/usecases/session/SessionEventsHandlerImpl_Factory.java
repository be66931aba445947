/*
 * Builds SessionEventsHandlerImpl objects for Dagger from one MiddlewareBinder. create() stores
 * the Provider; get() resolves it on each call and passes the binder to newInstance, which calls
 * the constructor. The factory keeps no instance of its own, so repeated get() calls construct
 * separate handlers; the SessionScope in ScopeMetadata tells Dagger which scope such handlers
 * belong to.
 */
package com.yandex.pay.domain.usecases.session;

import javax.inject.Provider;

import com.yandex.pay.base.data.middleware.MiddlewareBinder;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
public final class SessionEventsHandlerImpl_Factory implements Factory<SessionEventsHandlerImpl> {
  private final Provider<MiddlewareBinder> middlewareBinderProvider;

  public SessionEventsHandlerImpl_Factory(Provider<MiddlewareBinder> middlewareBinderProvider) {
    this.middlewareBinderProvider = middlewareBinderProvider;
  }

  @Override
  public SessionEventsHandlerImpl get() {
    return newInstance(middlewareBinderProvider.get());
  }

  public static SessionEventsHandlerImpl_Factory create(
      Provider<MiddlewareBinder> middlewareBinderProvider) {
    return new SessionEventsHandlerImpl_Factory(middlewareBinderProvider);
  }

  public static SessionEventsHandlerImpl newInstance(MiddlewareBinder middlewareBinder) {
    return new SessionEventsHandlerImpl(middlewareBinder);
  }
}
