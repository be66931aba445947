/*
 * Supplies RenderDetailsCache objects, which need no dependencies. The factory itself is one
 * lazily created object, while each get() call returns a new cache.
 */
package com.yandex.pay.domain.repositories.order.cart;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class RenderDetailsCache_Factory implements Factory<RenderDetailsCache> {
  @Override
  public RenderDetailsCache get() {
    return newInstance();
  }

  public static RenderDetailsCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RenderDetailsCache newInstance() {
    return new RenderDetailsCache();
  }

  /**
   * INSTANCE is created on the first create() call, and JVM class initialization ensures this
   * happens only once across threads.
   */
  private static final class InstanceHolder {
    private static final RenderDetailsCache_Factory INSTANCE = new RenderDetailsCache_Factory();
  }
}
