/*
 * Supplies MetricaPerfomanceLogger instances, each wrapping the Metrica object resolved from the
 * single stored provider at the moment get() is called.
 */
package com.yandex.pay.base.data.contracts.perfomance;

import javax.inject.Provider;

import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MetricaPerfomanceLogger_Factory implements Factory<MetricaPerfomanceLogger> {
  private final Provider<Metrica> metricaProvider;

  public MetricaPerfomanceLogger_Factory(Provider<Metrica> metricaProvider) {
    this.metricaProvider = metricaProvider;
  }

  @Override
  public MetricaPerfomanceLogger get() {
    // The Metrica provider is consulted on every call, so separate loggers share one Metrica only
    // if that provider itself returns a cached instance.
    return newInstance(metricaProvider.get());
  }

  public static MetricaPerfomanceLogger_Factory create(Provider<Metrica> metricaProvider) {
    return new MetricaPerfomanceLogger_Factory(metricaProvider);
  }

  public static MetricaPerfomanceLogger newInstance(Metrica metrica) {
    return new MetricaPerfomanceLogger(metrica);
  }
}
