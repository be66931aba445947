/*
 * Supplies UserCardsRepositoryImpl to Dagger; since the constructor takes no arguments, the
 * factory keeps no providers, and create() returns it as one shared object.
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
public final class UserCardsRepositoryImpl_Factory implements Factory {
  @Override
  public UserCardsRepositoryImpl get() {
    // Delegates to newInstance so both paths construct the repository the same way; nothing is
    // cached between calls.
    return newInstance();
  }

  public static UserCardsRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCardsRepositoryImpl newInstance() {
    return new UserCardsRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final UserCardsRepositoryImpl_Factory INSTANCE = new UserCardsRepositoryImpl_Factory();
  }
}
