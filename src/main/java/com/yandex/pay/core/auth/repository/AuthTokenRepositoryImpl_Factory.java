/*
 * Creates an AuthTokenRepositoryImpl over an AuthTokenMemoryCache and names SessionScope in its
 * metadata, as the cache factory does. get() asks the cache provider for a value and passes it to
 * newInstance, which calls the constructor. When both bindings are held at the same session scope,
 * repositories built within one session share one cache.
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
public final class AuthTokenRepositoryImpl_Factory implements Factory<AuthTokenRepositoryImpl> {
  private final Provider<AuthTokenMemoryCache> authTokenMemoryCacheProvider;

  public AuthTokenRepositoryImpl_Factory(
      Provider<AuthTokenMemoryCache> authTokenMemoryCacheProvider) {
    this.authTokenMemoryCacheProvider = authTokenMemoryCacheProvider;
  }

  @Override
  public AuthTokenRepositoryImpl get() {
    // The cache is taken from the provider at call time, so the repository gets whatever instance
    // the provider currently supplies.
    return newInstance(authTokenMemoryCacheProvider.get());
  }

  public static AuthTokenRepositoryImpl_Factory create(
      Provider<AuthTokenMemoryCache> authTokenMemoryCacheProvider) {
    return new AuthTokenRepositoryImpl_Factory(authTokenMemoryCacheProvider);
  }

  public static AuthTokenRepositoryImpl newInstance(
      AuthTokenMemoryCache authTokenMemoryCache) {
    return new AuthTokenRepositoryImpl(authTokenMemoryCache);
  }
}
