/*
 * Supplies OrderRequiredFieldsConverter objects to Dagger. The converter takes no dependencies, so
 * the factory needs no providers, and create gives every caller the same single instance.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class OrderRequiredFieldsConverter_Factory implements Factory {
  public static OrderRequiredFieldsConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OrderRequiredFieldsConverter newInstance() {
    return new OrderRequiredFieldsConverter();
  }

  @Override
  public OrderRequiredFieldsConverter get() {
    // Each call builds a new converter rather than reusing one.
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final OrderRequiredFieldsConverter_Factory INSTANCE = new OrderRequiredFieldsConverter_Factory();
  }
}
