/*
 * Supplies MiddlewaresUpdateRepository objects to Dagger without any dependencies: create()
 * returns one shared factory, and each get() call goes through newInstance() to construct a new
 * repository with the no-argument constructor.
 */
package com.yandex.pay.base.data.middleware.update;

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
public final class MiddlewaresUpdateRepository_Factory implements Factory {
  @Override
  public MiddlewaresUpdateRepository get() {
    return newInstance();
  }

  public static MiddlewaresUpdateRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MiddlewaresUpdateRepository newInstance() {
    return new MiddlewaresUpdateRepository();
  }

  // The JVM initializes this holder class only when create() first reads INSTANCE, so the factory
  // is created lazily and only once, without locking.
  private static final class InstanceHolder {
    private static final MiddlewaresUpdateRepository_Factory INSTANCE = new MiddlewaresUpdateRepository_Factory();
  }
}
