/*
 * Supplies CartTotalConverter with no dependencies: create always returns the holder's single
 * factory, and each get makes a new converter through newInstance.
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
public final class CartTotalConverter_Factory implements Factory {
  @Override
  public CartTotalConverter get() {
    return newInstance();
  }

  public static CartTotalConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CartTotalConverter newInstance() {
    return new CartTotalConverter();
  }

  private static final class InstanceHolder {
    private static final CartTotalConverter_Factory INSTANCE = new CartTotalConverter_Factory();
  }
}
