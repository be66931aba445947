/*
 * Supplies MarkQuantityConverter with no dependencies: create hands out the holder's single
 * factory, while get and newInstance construct a new converter every time.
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
public final class MarkQuantityConverter_Factory implements Factory {
  @Override
  public MarkQuantityConverter get() {
    return newInstance();
  }

  public static MarkQuantityConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MarkQuantityConverter newInstance() {
    return new MarkQuantityConverter();
  }

  private static final class InstanceHolder {
    private static final MarkQuantityConverter_Factory INSTANCE = new MarkQuantityConverter_Factory();
  }
}
