/*
 * Provides BillingContactsRepositoryImpl to Dagger; as its constructor takes nothing, the factory
 * carries no state, is shared as one instance from create(), and builds each repository through
 * newInstance().
 */
package com.yandex.pay.base.data.repositories.contacts;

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
public final class BillingContactsRepositoryImpl_Factory implements Factory {
  @Override
  public BillingContactsRepositoryImpl get() {
    return newInstance();
  }

  public static BillingContactsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BillingContactsRepositoryImpl newInstance() {
    return new BillingContactsRepositoryImpl();
  }

  // This nested holder lets the JVM create INSTANCE lazily and only once, on the first call to
  // create().
  private static final class InstanceHolder {
    private static final BillingContactsRepositoryImpl_Factory INSTANCE = new BillingContactsRepositoryImpl_Factory();
  }
}
