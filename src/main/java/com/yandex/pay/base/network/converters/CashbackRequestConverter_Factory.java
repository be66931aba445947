/*
 * Supplies CashbackRequestConverter, which takes no constructor arguments; the factory is a lazily
 * created singleton, but get hands out a distinct converter on every call.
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
public final class CashbackRequestConverter_Factory implements Factory {
  @Override
  public CashbackRequestConverter get() {
    return newInstance();
  }

  public static CashbackRequestConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CashbackRequestConverter newInstance() {
    return new CashbackRequestConverter();
  }

  private static final class InstanceHolder {
    private static final CashbackRequestConverter_Factory INSTANCE = new CashbackRequestConverter_Factory();
  }
}
