/*
 * Supplies SupplierConverter objects, one of the three inputs ReceiptConverter_Factory expects, to
 * Dagger. The factory has no state, and a single instance is reused.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SupplierConverter_Factory implements Factory {
  public static SupplierConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SupplierConverter newInstance() {
    return new SupplierConverter();
  }

  @Override
  public SupplierConverter get() {
    // A new converter is built on each call; nothing is cached.
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final SupplierConverter_Factory INSTANCE = new SupplierConverter_Factory();
  }
}
