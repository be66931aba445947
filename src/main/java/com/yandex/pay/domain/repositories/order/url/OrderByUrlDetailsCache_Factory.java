/*
 * Supplies OrderByUrlDetailsCache objects, which need no dependencies. create() returns one shared
 * factory, while get() returns a new cache on each call.
 */
package com.yandex.pay.domain.repositories.order.url;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class OrderByUrlDetailsCache_Factory implements Factory<OrderByUrlDetailsCache> {
  @Override
  public OrderByUrlDetailsCache get() {
    return newInstance();
  }

  public static OrderByUrlDetailsCache_Factory create() {
    // Repeated create() calls return the same factory object held by the holder class.
    return InstanceHolder.INSTANCE;
  }

  public static OrderByUrlDetailsCache newInstance() {
    return new OrderByUrlDetailsCache();
  }

  private static final class InstanceHolder {
    private static final OrderByUrlDetailsCache_Factory INSTANCE = new OrderByUrlDetailsCache_Factory();
  }
}
