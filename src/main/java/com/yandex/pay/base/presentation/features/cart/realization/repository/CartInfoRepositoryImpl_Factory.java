/*
 * Supplies CartInfoRepositoryImpl objects through a no-argument factory that is shared
 * process-wide. Every get() call constructs a new repository. The SessionScope recorded in the
 * annotation is not enforced by anything in this class.
 */
package com.yandex.pay.base.presentation.features.cart.realization.repository;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
public final class CartInfoRepositoryImpl_Factory implements Factory {
  @Override
  public CartInfoRepositoryImpl get() {
    return newInstance();
  }

  public static CartInfoRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartInfoRepositoryImpl newInstance() {
    return new CartInfoRepositoryImpl();
  }

  /**
   * Holder idiom: the JVM creates INSTANCE the first time create() touches this class, and class
   * initialization is thread-safe. Every create() call therefore returns the same factory without
   * locking.
   */
  private static final class InstanceHolder {
    private static final CartInfoRepositoryImpl_Factory INSTANCE = new CartInfoRepositoryImpl_Factory();
  }
}
