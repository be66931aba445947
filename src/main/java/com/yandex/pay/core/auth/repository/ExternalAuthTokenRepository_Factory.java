/*
 * Builds ExternalAuthTokenRepository from two caches, AuthTokenMemoryCache and the
 * SharedPreferences-based AuthTokenFileCache, each taken from its own Provider. The resulting
 * repository is the input type of ExternalAuthModule's IAuthTokenRepository factory.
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
public final class ExternalAuthTokenRepository_Factory implements Factory<ExternalAuthTokenRepository> {
  // Both caches are held as Providers, so neither is obtained until a repository is actually
  // requested.
  private final Provider<AuthTokenMemoryCache> authTokenMemoryCacheProvider;

  private final Provider<AuthTokenFileCache> authTokenFileCacheProvider;

  public ExternalAuthTokenRepository_Factory(
      Provider<AuthTokenMemoryCache> authTokenMemoryCacheProvider,
      Provider<AuthTokenFileCache> authTokenFileCacheProvider) {
    this.authTokenMemoryCacheProvider = authTokenMemoryCacheProvider;
    this.authTokenFileCacheProvider = authTokenFileCacheProvider;
  }

  @Override
  public ExternalAuthTokenRepository get() {
    // The memory cache is requested before the file cache, following the constructor's parameter
    // order. Both Providers are called on every get(), so each call yields a new repository.
    return newInstance(authTokenMemoryCacheProvider.get(), authTokenFileCacheProvider.get());
  }

  public static ExternalAuthTokenRepository_Factory create(
      Provider<AuthTokenMemoryCache> authTokenMemoryCacheProvider,
      Provider<AuthTokenFileCache> authTokenFileCacheProvider) {
    return new ExternalAuthTokenRepository_Factory(authTokenMemoryCacheProvider, authTokenFileCacheProvider);
  }

  public static ExternalAuthTokenRepository newInstance(AuthTokenMemoryCache authTokenMemoryCache,
      AuthTokenFileCache authTokenFileCache) {
    return new ExternalAuthTokenRepository(authTokenMemoryCache, authTokenFileCache);
  }
}
