/*
 * Supplies UserContactConverter objects to Dagger. The converter needs no dependencies, so the
 * factory keeps no fields, and one instance, built on first use of create, is shared.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserContactConverter_Factory implements Factory {
  public static UserContactConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserContactConverter newInstance() {
    return new UserContactConverter();
  }

  @Override
  public UserContactConverter get() {
    // Results are not memoized: each call constructs another converter.
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final UserContactConverter_Factory INSTANCE = new UserContactConverter_Factory();
  }
}
