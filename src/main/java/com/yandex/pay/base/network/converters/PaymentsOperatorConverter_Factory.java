/*
 * Makes PaymentsOperatorConverter objects available to Dagger. create returns one lazily built
 * factory held in InstanceHolder, and get delegates to newInstance, which constructs a new
 * converter every time.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class PaymentsOperatorConverter_Factory implements Factory {
  public static PaymentsOperatorConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentsOperatorConverter newInstance() {
    return new PaymentsOperatorConverter();
  }

  @Override
  public PaymentsOperatorConverter get() {
    return newInstance();
  }

  /**
   * This class is loaded only on first use of INSTANCE, so the factory is created once.
   */
  private static final class InstanceHolder {
    private static final PaymentsOperatorConverter_Factory INSTANCE = new PaymentsOperatorConverter_Factory();
  }
}
