/*
 * Supplies a PaymentSessionFacade built around a SessionComponent.Factory, which is taken from its
 * provider at each get call and passed straight to the constructor. The facade is given the
 * factory for session components rather than a component that is already built. This class does
 * not cache the facade, even though its metadata names the SDK scope, so any sharing must come
 * from whatever holds the factory.
 */
package com.yandex.pay.data.session;

import javax.inject.Provider;

import com.yandex.pay.di.session.SessionComponent;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SdkScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PaymentSessionFacade_Factory implements Factory<PaymentSessionFacade> {
  private final Provider<SessionComponent.Factory> sessionComponentFactoryProvider;

  public PaymentSessionFacade_Factory(
      Provider<SessionComponent.Factory> sessionComponentFactoryProvider) {
    this.sessionComponentFactoryProvider = sessionComponentFactoryProvider;
  }

  @Override
  public PaymentSessionFacade get() {
    return newInstance(sessionComponentFactoryProvider.get());
  }

  public static PaymentSessionFacade_Factory create(
      Provider<SessionComponent.Factory> sessionComponentFactoryProvider) {
    return new PaymentSessionFacade_Factory(sessionComponentFactoryProvider);
  }

  public static PaymentSessionFacade newInstance(
      SessionComponent.Factory sessionComponentFactory) {
    return new PaymentSessionFacade(sessionComponentFactory);
  }
}
