/*
 * Gives Dagger MetadataConverter objects: create hands back one shared factory, and get or
 * newInstance each construct a fresh converter with no arguments.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class MetadataConverter_Factory implements Factory {
  public static MetadataConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MetadataConverter newInstance() {
    return new MetadataConverter();
  }

  @Override
  public MetadataConverter get() {
    // Nothing is cached here, so two get calls yield two distinct converters.
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final MetadataConverter_Factory INSTANCE = new MetadataConverter_Factory();
  }
}
