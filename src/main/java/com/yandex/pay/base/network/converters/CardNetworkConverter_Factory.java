/*
 * Supplies CardNetworkConverter with no dependencies; create hands out a single shared factory,
 * and each get builds a new converter.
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
public final class CardNetworkConverter_Factory implements Factory {
  @Override
  public CardNetworkConverter get() {
    return newInstance();
  }

  public static CardNetworkConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CardNetworkConverter newInstance() {
    return new CardNetworkConverter();
  }

  private static final class InstanceHolder {
    private static final CardNetworkConverter_Factory INSTANCE = new CardNetworkConverter_Factory();
  }
}
