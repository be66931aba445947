/*
 * Creates the token file cache, AuthTokenFileCache, around SharedPreferences obtained from an
 * injected Provider. The SessionScope name is recorded only as metadata on the factory.
 */
package com.yandex.pay.core.auth.repository;

import javax.inject.Provider;

import android.content.SharedPreferences;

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
public final class AuthTokenFileCache_Factory implements Factory<AuthTokenFileCache> {
  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public AuthTokenFileCache_Factory(Provider<SharedPreferences> sharedPreferencesProvider) {
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public AuthTokenFileCache get() {
    // Each call fetches SharedPreferences again and wraps it in a new cache. This factory stores
    // nothing, so any one-per-session reuse must come from outside it.
    return newInstance(sharedPreferencesProvider.get());
  }

  public static AuthTokenFileCache_Factory create(
      Provider<SharedPreferences> sharedPreferencesProvider) {
    return new AuthTokenFileCache_Factory(sharedPreferencesProvider);
  }

  public static AuthTokenFileCache newInstance(SharedPreferences sharedPreferences) {
    return new AuthTokenFileCache(sharedPreferences);
  }
}
