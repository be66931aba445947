/*
 * Builds SessionLifecycleObserver objects from a Metrica and an ISessionEventsHandler resolved
 * through stored providers; the SessionScope named in the scope metadata is not enforced by this
 * class, since get() constructs a new observer every time.
 */
package com.yandex.pay.base.data.contracts.session;

import javax.inject.Provider;

import com.yandex.pay.base.core.contracts.ISessionEventsHandler;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class SessionLifecycleObserver_Factory implements Factory<SessionLifecycleObserver> {
  private final Provider<Metrica> metricaProvider;

  private final Provider<ISessionEventsHandler> sessionEventsHandlerProvider;

  public SessionLifecycleObserver_Factory(Provider<Metrica> metricaProvider,
      Provider<ISessionEventsHandler> sessionEventsHandlerProvider) {
    this.metricaProvider = metricaProvider;
    this.sessionEventsHandlerProvider = sessionEventsHandlerProvider;
  }

  @Override
  public SessionLifecycleObserver get() {
    // Metrica is resolved before the session events handler, and both go straight to the observer
    // constructor, so the observer receives whichever handler implementation the handler provider
    // yields at the time of this call.
    return newInstance(metricaProvider.get(), sessionEventsHandlerProvider.get());
  }

  public static SessionLifecycleObserver_Factory create(Provider<Metrica> metricaProvider,
      Provider<ISessionEventsHandler> sessionEventsHandlerProvider) {
    return new SessionLifecycleObserver_Factory(metricaProvider, sessionEventsHandlerProvider);
  }

  public static SessionLifecycleObserver newInstance(Metrica metrica,
      ISessionEventsHandler sessionEventsHandler) {
    return new SessionLifecycleObserver(metrica, sessionEventsHandler);
  }
}
