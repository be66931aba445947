/*
 * Supplies UserSettingsRepositoryImpl objects to Dagger. create() shares the dependency-free
 * factory, while get() and newInstance() construct a new repository each time they run.
 */
package com.yandex.pay.base.data.repositories.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class UserSettingsRepositoryImpl_Factory implements Factory {
  @Override
  public UserSettingsRepositoryImpl get() {
    return newInstance();
  }

  public static UserSettingsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSettingsRepositoryImpl newInstance() {
    return new UserSettingsRepositoryImpl();
  }

  /**
   * The holder class defers building INSTANCE until create() first reads it, and class
   * initialisation runs that step only once.
   */
  private static final class InstanceHolder {
    private static final UserSettingsRepositoryImpl_Factory INSTANCE = new UserSettingsRepositoryImpl_Factory();
  }
}
