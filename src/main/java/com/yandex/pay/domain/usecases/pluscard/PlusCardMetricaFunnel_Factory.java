/*
 * Gives Dagger PlusCardMetricaFunnel objects built from a single Metrica dependency. create()
 * wraps the Provider, and each get() reads it and forwards the value through newInstance to the
 * constructor. Nothing is cached, so every get() returns a new funnel; the SessionScope in
 * ScopeMetadata is metadata for Dagger.
 */
package com.yandex.pay.domain.usecases.pluscard;

import javax.inject.Provider;

import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@DaggerGenerated
@ScopeMetadata("com.yandex.pay.core.di.scopes.SessionScope")
@QualifierMetadata
public final class PlusCardMetricaFunnel_Factory implements Factory<PlusCardMetricaFunnel> {
  private final Provider<Metrica> metricaProvider;

  public PlusCardMetricaFunnel_Factory(Provider<Metrica> metricaProvider) {
    this.metricaProvider = metricaProvider;
  }

  @Override
  public PlusCardMetricaFunnel get() {
    return newInstance(metricaProvider.get());
  }

  public static PlusCardMetricaFunnel_Factory create(Provider<Metrica> metricaProvider) {
    return new PlusCardMetricaFunnel_Factory(metricaProvider);
  }

  public static PlusCardMetricaFunnel newInstance(Metrica metrica) {
    return new PlusCardMetricaFunnel(metrica);
  }
}
