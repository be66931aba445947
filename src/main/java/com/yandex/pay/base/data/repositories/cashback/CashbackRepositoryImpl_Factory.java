/*
 * Hands CashbackRepositoryImpl instances to Dagger from a factory with no dependencies; the single
 * factory object lives in InstanceHolder and is returned by create().
 */
package com.yandex.pay.base.data.repositories.cashback;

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
public final class CashbackRepositoryImpl_Factory implements Factory {
  @Override
  public CashbackRepositoryImpl get() {
    // Builds a new repository on each call through the no-argument constructor, so two calls never
    // return the same repository.
    return newInstance();
  }

  public static CashbackRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CashbackRepositoryImpl newInstance() {
    return new CashbackRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final CashbackRepositoryImpl_Factory INSTANCE = new CashbackRepositoryImpl_Factory();
  }
}
