/*
 * Supplies CacheKeyGenerator instances for dependency injection from a factory with no
 * dependencies: create returns one shared factory, while each get builds a new generator through
 * newInstance.
 */
package com.yandex.pay.widgets.badge.internal.utils.coil;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
public final class CacheKeyGenerator_Factory implements Factory {
  @Override
  public CacheKeyGenerator get() {
    return newInstance();
  }

  public static CacheKeyGenerator_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static CacheKeyGenerator newInstance() {
    return new CacheKeyGenerator();
  }

  /**
   * The holder class defers building the single factory until create first touches it, and class
   * initialization makes that one-time build thread-safe.
   */
  private static final class InstanceHolder {
    private static final CacheKeyGenerator_Factory INSTANCE = new CacheKeyGenerator_Factory();

    static CacheKeyGenerator_Factory getInstance() {
      return INSTANCE;
    }
  }
}
