/*
 * Supplies BnplSplitPlanConverter, which takes no arguments; the factory itself is a lazily built
 * singleton, but get does not cache and returns a new converter each time.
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
public final class BnplSplitPlanConverter_Factory implements Factory {
  @Override
  public BnplSplitPlanConverter get() {
    return newInstance();
  }

  public static BnplSplitPlanConverter_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BnplSplitPlanConverter newInstance() {
    return new BnplSplitPlanConverter();
  }

  private static final class InstanceHolder {
    private static final BnplSplitPlanConverter_Factory INSTANCE = new BnplSplitPlanConverter_Factory();
  }
}
