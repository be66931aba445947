/*
 * Creates an AuthTokenMemoryCache, which takes no dependencies. Because the factory has no state,
 * create() returns one shared factory to every caller. The SessionScope metadata means that
 * keeping one cache is left to the holder of this factory, while get() always constructs a new
 * one.
 */
package com.yandex.pay.core.auth.repository;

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
public final class AuthTokenMemoryCache_Factory implements Factory<AuthTokenMemoryCache> {
  @Override
  public AuthTokenMemoryCache get() {
    return newInstance();
  }

  public static AuthTokenMemoryCache_Factory create() {
    return AuthTokenMemoryCache_Factory.InstanceHolder.INSTANCE;
  }

  public static AuthTokenMemoryCache newInstance() {
    return new AuthTokenMemoryCache();
  }

  // The factory instance is not built until create() first touches this holder class. The JVM's
  // class initialization makes that lazy creation thread-safe.
  private static final class InstanceHolder {
    private static final AuthTokenMemoryCache_Factory INSTANCE = new AuthTokenMemoryCache_Factory();
  }
}
