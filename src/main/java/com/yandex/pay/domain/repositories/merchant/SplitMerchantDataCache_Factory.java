/*
 * Supplies SplitMerchantDataCache objects through one shared factory object, and each get() call
 * builds a fresh cache. Any per-activity sharing must come from scoping applied around this
 * factory.
 */
package com.yandex.pay.domain.repositories.merchant;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class SplitMerchantDataCache_Factory implements Factory<SplitMerchantDataCache> {
  @Override
  public SplitMerchantDataCache get() {
    return newInstance();
  }

  public static SplitMerchantDataCache_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SplitMerchantDataCache newInstance() {
    return new SplitMerchantDataCache();
  }

  /**
   * Holder idiom: INSTANCE is created once, when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final SplitMerchantDataCache_Factory INSTANCE = new SplitMerchantDataCache_Factory();
  }
}
