/*
 * Creates an AuthFacadeImpl around an IAuthTokenRepository. The ScopeMetadata annotation names
 * SessionScope, so any reuse of one facade per session is done by the holder of this factory. The
 * class itself builds a new object on every get().
 */
package com.yandex.pay.core.auth.repository;

import javax.inject.Provider;

import dagger.internal.Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AuthFacadeImpl_Factory implements Factory<AuthFacadeImpl> {
  private final Provider<IAuthTokenRepository> authTokenRepositoryProvider;

  public AuthFacadeImpl_Factory(Provider<IAuthTokenRepository> authTokenRepositoryProvider) {
    this.authTokenRepositoryProvider = authTokenRepositoryProvider;
  }

  @Override
  public AuthFacadeImpl get() {
    // The repository is resolved on each call, just before the facade is constructed.
    return newInstance(authTokenRepositoryProvider.get());
  }

  public static AuthFacadeImpl_Factory create(
      Provider<IAuthTokenRepository> authTokenRepositoryProvider) {
    return new AuthFacadeImpl_Factory(authTokenRepositoryProvider);
  }

  public static AuthFacadeImpl newInstance(IAuthTokenRepository authTokenRepository) {
    return new AuthFacadeImpl(authTokenRepository);
  }
}
