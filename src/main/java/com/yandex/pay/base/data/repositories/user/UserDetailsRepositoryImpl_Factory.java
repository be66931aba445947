/*
 * Provides UserDetailsRepositoryImpl objects to Dagger. The factory has no dependencies, so
 * create() returns a single shared factory, whereas every get() or newInstance() call returns a
 * newly constructed repository.
 */
package com.yandex.pay.base.data.repositories.user;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class UserDetailsRepositoryImpl_Factory implements Factory {
  @Override
  public UserDetailsRepositoryImpl get() {
    return newInstance();
  }

  public static UserDetailsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserDetailsRepositoryImpl newInstance() {
    return new UserDetailsRepositoryImpl();
  }

  /**
   * The JVM's class initialisation builds INSTANCE once, on first access through create().
   */
  private static final class InstanceHolder {
    private static final UserDetailsRepositoryImpl_Factory INSTANCE = new UserDetailsRepositoryImpl_Factory();
  }
}
