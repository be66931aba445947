/*
 * Builds PlusCardTopUpMetricaFunnel objects for Dagger from one Metrica dependency. The Provider
 * passed to create() is stored unresolved, and each get() queries it and hands the Metrica to
 * newInstance, which calls the constructor. Nothing is held between calls, so each get() makes a
 * new funnel; FragmentScope in ScopeMetadata is metadata for Dagger.
 */
package com.yandex.pay.domain.usecases.pluscard;

import javax.inject.Provider;

import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@ScopeMetadata("com.yandex.pay.core.di.scopes.FragmentScope")
@QualifierMetadata
public final class PlusCardTopUpMetricaFunnel_Factory implements Factory<PlusCardTopUpMetricaFunnel> {
  private final Provider<Metrica> metricaProvider;

  public PlusCardTopUpMetricaFunnel_Factory(Provider<Metrica> metricaProvider) {
    this.metricaProvider = metricaProvider;
  }

  @Override
  public PlusCardTopUpMetricaFunnel get() {
    return newInstance(metricaProvider.get());
  }

  public static PlusCardTopUpMetricaFunnel_Factory create(Provider<Metrica> metricaProvider) {
    return new PlusCardTopUpMetricaFunnel_Factory(metricaProvider);
  }

  public static PlusCardTopUpMetricaFunnel newInstance(Metrica metrica) {
    return new PlusCardTopUpMetricaFunnel(metrica);
  }
}
