/*
 * Creates ExternalAuthFacadeImpl around an IAuthTokenRepository supplied by a Provider. The facade
 * built here is the type that ExternalAuthModule's facade factory takes as input before exposing
 * it as IAuthFacade.
 */
package com.yandex.pay.core.auth.repository;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ExternalAuthFacadeImpl_Factory implements Factory<ExternalAuthFacadeImpl> {
  private final Provider<IAuthTokenRepository> authTokenRepositoryProvider;

  public ExternalAuthFacadeImpl_Factory(
      Provider<IAuthTokenRepository> authTokenRepositoryProvider) {
    this.authTokenRepositoryProvider = authTokenRepositoryProvider;
  }

  @Override
  public ExternalAuthFacadeImpl get() {
    // The repository is resolved only when get() runs, and a new facade is constructed on every
    // call. The SessionScope metadata does not make this factory cache anything.
    return newInstance(authTokenRepositoryProvider.get());
  }

  public static ExternalAuthFacadeImpl_Factory create(
      Provider<IAuthTokenRepository> authTokenRepositoryProvider) {
    return new ExternalAuthFacadeImpl_Factory(authTokenRepositoryProvider);
  }

  public static ExternalAuthFacadeImpl newInstance(IAuthTokenRepository authTokenRepository) {
    return new ExternalAuthFacadeImpl(authTokenRepository);
  }
}
