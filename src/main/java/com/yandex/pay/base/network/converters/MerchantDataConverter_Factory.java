/*
 * Supplies MerchantDataConverter objects to Dagger through its Factory interface. Each get call
 * builds a new converter, while the factory itself is one shared instance.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MerchantDataConverter_Factory implements Factory {
  public static MerchantDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MerchantDataConverter newInstance() {
    return new MerchantDataConverter();
  }

  @Override
  public MerchantDataConverter get() {
    return newInstance();
  }

  /**
   * Holder idiom: INSTANCE is created only when create first touches this class.
   */
  private static final class InstanceHolder {
    private static final MerchantDataConverter_Factory INSTANCE = new MerchantDataConverter_Factory();
  }
}
