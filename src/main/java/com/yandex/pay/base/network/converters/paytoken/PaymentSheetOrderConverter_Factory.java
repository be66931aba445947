/*
 * Builds PaymentSheetOrderConverter objects for Dagger. The converter takes no dependencies, so
 * get() just delegates to newInstance(), which allocates a new converter on every call.
 */
package com.yandex.pay.base.network.converters.paytoken;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentSheetOrderConverter_Factory implements Factory<PaymentSheetOrderConverter> {
  @Override
  public PaymentSheetOrderConverter get() {
    return newInstance();
  }

  /**
   * Returns the one shared factory rather than a new one; that is enough because the factory holds
   * no state.
   */
  public static PaymentSheetOrderConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentSheetOrderConverter newInstance() {
    return new PaymentSheetOrderConverter();
  }

  /**
   * The JVM runs this holder's initializer on first access to INSTANCE, so the factory is created
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final PaymentSheetOrderConverter_Factory INSTANCE = new PaymentSheetOrderConverter_Factory();
  }
}
