/*
 * Supplies ContactsRepositoryImpl to Dagger through a factory with no fields: create() returns the
 * shared instance kept in InstanceHolder, and get() forwards to newInstance(), which constructs a
 * new repository.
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
public final class ContactsRepositoryImpl_Factory implements Factory {
  @Override
  public ContactsRepositoryImpl get() {
    return newInstance();
  }

  public static ContactsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Can also be called directly to obtain a repository without any factory object.
  public static ContactsRepositoryImpl newInstance() {
    return new ContactsRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final ContactsRepositoryImpl_Factory INSTANCE = new ContactsRepositoryImpl_Factory();
  }
}
