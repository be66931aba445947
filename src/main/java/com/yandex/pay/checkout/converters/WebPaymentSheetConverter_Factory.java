/*
 * Supplies WebPaymentSheetConverter instances, which need no dependencies: get() and newInstance()
 * build a new converter on every call, while create() returns one shared factory.
 */
package com.yandex.pay.checkout.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WebPaymentSheetConverter_Factory implements Factory<WebPaymentSheetConverter> {
  @Override
  public WebPaymentSheetConverter get() {
    return newInstance();
  }

  public static WebPaymentSheetConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WebPaymentSheetConverter newInstance() {
    return new WebPaymentSheetConverter();
  }

  /**
   * The JVM initializes this holder only when create() first reads INSTANCE, so the shared factory
   * is built lazily and only once, even with concurrent callers.
   */
  private static final class InstanceHolder {
    private static final WebPaymentSheetConverter_Factory INSTANCE = new WebPaymentSheetConverter_Factory();
  }
}
