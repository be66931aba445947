/*
 * Stateless Dagger factory for UserSbpTokensRepositoryImpl: create() returns the one factory held
 * by InstanceHolder, and every get() call passes through newInstance() to build a separate
 * repository.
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
public final class UserSbpTokensRepositoryImpl_Factory implements Factory {
  @Override
  public UserSbpTokensRepositoryImpl get() {
    return newInstance();
  }

  // Returns the same object on every call; one instance can serve every caller because the factory
  // has no fields that could differ.
  public static UserSbpTokensRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSbpTokensRepositoryImpl newInstance() {
    return new UserSbpTokensRepositoryImpl();
  }

  private static final class InstanceHolder {
    private static final UserSbpTokensRepositoryImpl_Factory INSTANCE = new UserSbpTokensRepositoryImpl_Factory();
  }
}
