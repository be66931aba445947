/*
 * Supplies MeasurementsConverter, used by both the cart and cart-items factories; create returns
 * one shared factory, and each get builds a separate converter.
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
public final class MeasurementsConverter_Factory implements Factory {
  @Override
  public MeasurementsConverter get() {
    return newInstance();
  }

  public static MeasurementsConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MeasurementsConverter newInstance() {
    return new MeasurementsConverter();
  }

  private static final class InstanceHolder {
    private static final MeasurementsConverter_Factory INSTANCE = new MeasurementsConverter_Factory();
  }
}
