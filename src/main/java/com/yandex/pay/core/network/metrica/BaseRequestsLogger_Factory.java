/*
 * Supplies BaseRequestsLogger instances to Dagger. get() fetches a Metrica from the stored
 * provider and hands it to newInstance, which calls the constructor.
 */
package com.yandex.pay.core.network.metrica;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BaseRequestsLogger_Factory implements Factory {
  private final Provider metricaProvider;

  public BaseRequestsLogger_Factory(Provider metricaProvider) {
    this.metricaProvider = metricaProvider;
  }

  @Override
  public BaseRequestsLogger get() {
    // Metrica resolves in this same package, which is why there is no import. A new logger is
    // built on every call.
    return newInstance((Metrica) metricaProvider.get());
  }

  public static BaseRequestsLogger_Factory create(Provider metricaProvider) {
    return new BaseRequestsLogger_Factory(metricaProvider);
  }

  public static BaseRequestsLogger newInstance(Metrica metrica) {
    return new BaseRequestsLogger(metrica);
  }
}
