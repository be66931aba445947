/*
 * Supplies UserSettingsConverter objects to Dagger. create returns a single shared factory, and
 * each get call constructs a new converter through newInstance.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class UserSettingsConverter_Factory implements Factory {
  public static UserSettingsConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserSettingsConverter newInstance() {
    return new UserSettingsConverter();
  }

  @Override
  public UserSettingsConverter get() {
    return newInstance();
  }

  /**
   * Class initialization of this holder happens once, so every create call returns the same
   * factory.
   */
  private static final class InstanceHolder {
    private static final UserSettingsConverter_Factory INSTANCE = new UserSettingsConverter_Factory();
  }
}
