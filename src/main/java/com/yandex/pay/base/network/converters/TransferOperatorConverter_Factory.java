/*
 * Serves TransferOperatorConverter objects to Dagger. create gives the single factory kept by
 * InstanceHolder, and get builds a new converter by calling the no-argument constructor through
 * newInstance.
 */
package com.yandex.pay.base.network.converters;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TransferOperatorConverter_Factory implements Factory {
  public static TransferOperatorConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static TransferOperatorConverter newInstance() {
    return new TransferOperatorConverter();
  }

  @Override
  public TransferOperatorConverter get() {
    return newInstance();
  }

  /**
   * The nested class defers creating INSTANCE until create is first called.
   */
  private static final class InstanceHolder {
    private static final TransferOperatorConverter_Factory INSTANCE = new TransferOperatorConverter_Factory();
  }
}
