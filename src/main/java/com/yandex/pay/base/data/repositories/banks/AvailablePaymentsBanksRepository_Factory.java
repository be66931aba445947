/*
 * Provides AvailablePaymentsBanksRepository to Dagger; the repository needs no dependencies, so
 * the factory holds no state and create() shares a single instance of it.
 */
package com.yandex.pay.base.data.repositories.banks;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AvailablePaymentsBanksRepository_Factory implements Factory {
  @Override
  public AvailablePaymentsBanksRepository get() {
    // Each call builds a fresh repository; this factory does not cache the result.
    return newInstance();
  }

  public static AvailablePaymentsBanksRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static AvailablePaymentsBanksRepository newInstance() {
    return new AvailablePaymentsBanksRepository();
  }

  private static final class InstanceHolder {
    private static final AvailablePaymentsBanksRepository_Factory INSTANCE = new AvailablePaymentsBanksRepository_Factory();
  }
}
