/*
 * Provides YaBankConverter objects to Dagger with no inputs. The factory is one shared instance
 * from create, while get and newInstance each return a newly constructed converter.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class YaBankConverter_Factory implements Factory {
  public static YaBankConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static YaBankConverter newInstance() {
    return new YaBankConverter();
  }

  @Override
  public YaBankConverter get() {
    // Nothing is cached between calls.
    return newInstance();
  }

  private static final class InstanceHolder {
    private static final YaBankConverter_Factory INSTANCE = new YaBankConverter_Factory();
  }
}
