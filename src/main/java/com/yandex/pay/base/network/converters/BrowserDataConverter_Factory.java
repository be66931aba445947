/*
 * Supplies BrowserDataConverter with no dependencies: create returns the one factory held by
 * InstanceHolder, and get and newInstance both construct a new converter per call.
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
public final class BrowserDataConverter_Factory implements Factory {
  @Override
  public BrowserDataConverter get() {
    return newInstance();
  }

  public static BrowserDataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BrowserDataConverter newInstance() {
    return new BrowserDataConverter();
  }

  private static final class InstanceHolder {
    private static final BrowserDataConverter_Factory INSTANCE = new BrowserDataConverter_Factory();
  }
}
