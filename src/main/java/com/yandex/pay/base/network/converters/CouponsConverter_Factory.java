/*
 * Supplies CouponsConverter, which needs no dependencies; the factory is created once on first use
 * of create, and every get constructs a fresh converter.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponsConverter_Factory implements Factory {
  @Override
  public CouponsConverter get() {
    return newInstance();
  }

  public static CouponsConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CouponsConverter newInstance() {
    return new CouponsConverter();
  }

  private static final class InstanceHolder {
    private static final CouponsConverter_Factory INSTANCE = new CouponsConverter_Factory();
  }
}
