/*
 * Produces MiddlewareEventRepository objects for Dagger. The repository needs no dependencies, so
 * the factory is stateless and one factory instance is shared through create.
 */
package com.yandex.pay.base.data.middleware.event;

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
public final class MiddlewareEventRepository_Factory implements Factory<MiddlewareEventRepository> {
  @Override
  public MiddlewareEventRepository get() {
    // Builds a fresh repository on every call; only the factory object is shared.
    return newInstance();
  }

  public static MiddlewareEventRepository_Factory create() {
    // The holder class is initialized on first access, so the shared factory is created once and
    // lazily, with thread safety from class initialization.
    return InstanceHolder.INSTANCE;
  }

  public static MiddlewareEventRepository newInstance() {
    return new MiddlewareEventRepository();
  }

  private static final class InstanceHolder {
    private static final MiddlewareEventRepository_Factory INSTANCE = new MiddlewareEventRepository_Factory();
  }
}
