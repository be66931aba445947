/*
 * Builds AuthInterceptor instances for Dagger. The factory keeps a Provider for the auth facade,
 * and each get() pulls a facade from it and passes it to newInstance, which calls the constructor.
 */
package com.yandex.pay.core.network.interceptor;

import javax.inject.Provider;

import com.yandex.pay.core.auth.repository.IAuthFacade;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AuthInterceptor_Factory implements Factory {
  private final Provider authFacadeProvider;

  public AuthInterceptor_Factory(Provider authFacadeProvider) {
    this.authFacadeProvider = authFacadeProvider;
  }

  @Override
  public AuthInterceptor get() {
    // Each call asks the provider again and builds a new interceptor. Because the Provider is raw,
    // a wrong type fails only here, with ClassCastException.
    return newInstance((IAuthFacade) authFacadeProvider.get());
  }

  public static AuthInterceptor_Factory create(Provider authFacadeProvider) {
    return new AuthInterceptor_Factory(authFacadeProvider);
  }

  public static AuthInterceptor newInstance(IAuthFacade authFacade) {
    return new AuthInterceptor(authFacade);
  }
}
