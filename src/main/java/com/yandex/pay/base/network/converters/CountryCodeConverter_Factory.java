/*
 * Supplies CountryCodeConverter with no dependencies; create returns the single holder-kept
 * factory, and get builds a new converter per call.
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
public final class CountryCodeConverter_Factory implements Factory {
  @Override
  public CountryCodeConverter get() {
    return newInstance();
  }

  public static CountryCodeConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CountryCodeConverter newInstance() {
    return new CountryCodeConverter();
  }

  private static final class InstanceHolder {
    private static final CountryCodeConverter_Factory INSTANCE = new CountryCodeConverter_Factory();
  }
}
