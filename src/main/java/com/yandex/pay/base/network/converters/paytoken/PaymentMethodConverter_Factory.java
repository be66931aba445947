/*
 * Supplies PaymentMethodConverter objects to Dagger. get() and the static newInstance() both build
 * a new converter with no arguments on every call, while create() always returns one shared
 * factory object.
 */
package com.yandex.pay.base.network.converters.paytoken;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentMethodConverter_Factory implements Factory<PaymentMethodConverter> {
  @Override
  public PaymentMethodConverter get() {
    return newInstance();
  }

  public static PaymentMethodConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentMethodConverter newInstance() {
    return new PaymentMethodConverter();
  }

  /**
   * This holder class is initialized only when create() first reads INSTANCE, so the shared
   * factory is built lazily and just once.
   */
  private static final class InstanceHolder {
    private static final PaymentMethodConverter_Factory INSTANCE = new PaymentMethodConverter_Factory();
  }
}
