/*
 * Provides UserCardConverter objects through Dagger's Factory interface. A stateless factory is
 * shared through create, and every get or newInstance call builds a fresh converter.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserCardConverter_Factory implements Factory {
  public static UserCardConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserCardConverter newInstance() {
    return new UserCardConverter();
  }

  @Override
  public UserCardConverter get() {
    // Two calls return two different converter objects.
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final UserCardConverter_Factory INSTANCE = new UserCardConverter_Factory();
  }
}
