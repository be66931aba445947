/*
 * Creates PlusCardRepositoryImpl for Dagger through a stateless factory; create() returns its
 * single shared instance, while get() returns a new repository on every call.
 */
package com.yandex.pay.base.data.repositories.cards;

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
public final class PlusCardRepositoryImpl_Factory implements Factory {
  @Override
  public PlusCardRepositoryImpl get() {
    return newInstance();
  }

  public static PlusCardRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PlusCardRepositoryImpl newInstance() {
    return new PlusCardRepositoryImpl();
  }

  // The JVM initializes this field on first access, so the factory object is created at most once.
  private static final class InstanceHolder {
    private static final PlusCardRepositoryImpl_Factory INSTANCE = new PlusCardRepositoryImpl_Factory();
  }
}
