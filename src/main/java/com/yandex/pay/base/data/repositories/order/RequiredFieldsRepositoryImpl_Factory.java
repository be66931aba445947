/*
 * Supplies RequiredFieldsRepositoryImpl objects to Dagger. The factory has no dependencies, so
 * create() returns one shared factory, while get() and newInstance() build a new repository on
 * every call.
 */
package com.yandex.pay.base.data.repositories.order;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class RequiredFieldsRepositoryImpl_Factory implements Factory {
  @Override
  public RequiredFieldsRepositoryImpl get() {
    return newInstance();
  }

  public static RequiredFieldsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RequiredFieldsRepositoryImpl newInstance() {
    return new RequiredFieldsRepositoryImpl();
  }

  /**
   * Holder idiom: JVM class initialisation creates INSTANCE once, on the first create() call.
   */
  private static final class InstanceHolder {
    private static final RequiredFieldsRepositoryImpl_Factory INSTANCE = new RequiredFieldsRepositoryImpl_Factory();
  }
}
