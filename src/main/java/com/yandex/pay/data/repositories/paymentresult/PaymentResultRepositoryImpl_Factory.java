/*
 * Supplies PaymentResultRepositoryImpl objects for injection via a stateless shared factory; get
 * and the static newInstance both call the no-argument constructor.
 */
package com.yandex.pay.data.repositories.paymentresult;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class PaymentResultRepositoryImpl_Factory implements Factory<PaymentResultRepositoryImpl> {
  @Override
  public PaymentResultRepositoryImpl get() {
    return newInstance();
  }

  public static PaymentResultRepositoryImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PaymentResultRepositoryImpl newInstance() {
    return new PaymentResultRepositoryImpl();
  }

  /**
   * Initialized the first time create reads INSTANCE, giving one lazily built factory whose
   * creation the JVM makes thread-safe.
   */
  private static final class InstanceHolder {
    private static final PaymentResultRepositoryImpl_Factory INSTANCE = new PaymentResultRepositoryImpl_Factory();
  }
}
