/*
 * Supplies CurrencyCodeConverter with no dependencies; create returns one shared factory, and get
 * does no caching, so each call returns a new converter.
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
public final class CurrencyCodeConverter_Factory implements Factory {
  @Override
  public CurrencyCodeConverter get() {
    return newInstance();
  }

  public static CurrencyCodeConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrencyCodeConverter newInstance() {
    return new CurrencyCodeConverter();
  }

  private static final class InstanceHolder {
    private static final CurrencyCodeConverter_Factory INSTANCE = new CurrencyCodeConverter_Factory();
  }
}
