/*
 * Supplies PaymentSheetMemoryCache objects to Dagger. create() shares the dependency-free factory,
 * and get() does no caching of its own: each call builds a new cache through newInstance().
 */
package com.yandex.pay.base.data.repositories.paymentsheet;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PaymentSheetMemoryCache_Factory implements Factory {
  @Override
  public PaymentSheetMemoryCache get() {
    return newInstance();
  }

  public static PaymentSheetMemoryCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentSheetMemoryCache newInstance() {
    return new PaymentSheetMemoryCache();
  }

  /**
   * This class loads only when create() first runs, so the single factory is built lazily and only
   * once.
   */
  private static final class InstanceHolder {
    private static final PaymentSheetMemoryCache_Factory INSTANCE = new PaymentSheetMemoryCache_Factory();
  }
}
