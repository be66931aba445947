/*
 * Creates a BadgesMetrica from a BadgesConfig, a host package name and a MetricaReporter, fetching
 * all three from stored Providers on each get.
 */
package com.yandex.pay.widgets.badge.internal.metrica;

import javax.inject.Provider;

import com.yandex.pay.core.analytics.api.MetricaReporter;
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig;
import com.yandex.pay.widgets.badge.internal.metrica.params.MetricaParams;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * Records BadgesScope, which matches the DoubleCheck wrapper the component puts around this
 * factory, so RemoteConfig and the aggregator share one BadgesMetrica.
 */
@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class BadgesMetrica_Factory implements Factory {
  private final Provider badgesConfigProvider;

  // In the component this is the unscoped host package name provider, so each get here asks the
  // module again.
  private final Provider hostPackageNameProvider;

  private final Provider metricaReporterProvider;

  public BadgesMetrica_Factory(Provider badgesConfigProvider,
      Provider hostPackageNameProvider,
      Provider metricaReporterProvider) {
    this.badgesConfigProvider = badgesConfigProvider;
    this.hostPackageNameProvider = hostPackageNameProvider;
    this.metricaReporterProvider = metricaReporterProvider;
  }

  @Override
  public BadgesMetrica get() {
    // Fetches in argument order (config, then host package name, then reporter) and casts each raw
    // result. A mismatched provider throws ClassCastException before the constructor runs.
    return newInstance((BadgesConfig) badgesConfigProvider.get(),
        (MetricaParams.HostPackageName) hostPackageNameProvider.get(),
        (MetricaReporter) metricaReporterProvider.get());
  }

  public static BadgesMetrica_Factory create(
      Provider badgesConfigProvider,
      Provider hostPackageNameProvider,
      Provider metricaReporterProvider) {
    return new BadgesMetrica_Factory(badgesConfigProvider, hostPackageNameProvider, metricaReporterProvider);
  }

  public static BadgesMetrica newInstance(BadgesConfig badgesConfig,
      MetricaParams.HostPackageName hostPackageName, MetricaReporter metricaReporter) {
    return new BadgesMetrica(badgesConfig, hostPackageName, metricaReporter);
  }
}
