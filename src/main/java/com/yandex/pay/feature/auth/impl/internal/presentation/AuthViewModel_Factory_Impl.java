/*
 * Adapts AuthViewModel_Factory to the AuthViewModel.Factory interface, forwarding each create call
 * and its SavedStateHandle to the delegate's get.
 */
package com.yandex.pay.feature.auth.impl.internal.presentation;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

@DaggerGenerated
public final class AuthViewModel_Factory_Impl implements AuthViewModel.Factory {
  private final AuthViewModel_Factory delegateFactory;

  AuthViewModel_Factory_Impl(AuthViewModel_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public AuthViewModel create(SavedStateHandle handle) {
    // Builds a new view model on every call; this adapter caches nothing.
    return delegateFactory.get(handle);
  }

  public static Provider<AuthViewModel.Factory> create(AuthViewModel_Factory delegateFactory) {
    // InstanceFactory returns this same adapter on every get, so all callers share one adapter per
    // delegate.
    return InstanceFactory.create(new AuthViewModel_Factory_Impl(delegateFactory));
  }
}
