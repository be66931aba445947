package com.yandex.pay.widgets.badge.internal.metrica;

import M3.a_2;

import com.yandex.pay.core.analytics.api.MetricaReporter;
import com.yandex.pay.widgets.badge.api.model.config.BadgesConfig;
import com.yandex.pay.widgets.badge.internal.metrica.params.MetricaParams;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;

/**
 * Records BadgesScope, but get() still builds a new BadgesMetrica on each call. This class caches
 * nothing.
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
public final class BadgesMetrica_Factory implements b_2 {
  private final a_2 badgesConfigProvider;

  private final a_2 hostPackageNameProvider;

  private final a_2 metricaReporterProvider;

  public BadgesMetrica_Factory(a_2 badgesConfigProvider,
      a_2 hostPackageNameProvider,
      a_2 metricaReporterProvider) {
    this.badgesConfigProvider = badgesConfigProvider;
    this.hostPackageNameProvider = hostPackageNameProvider;
    this.metricaReporterProvider = metricaReporterProvider;
  }

  @Override
  public BadgesMetrica get() {
    // All three providers are read on every call. The casts follow the constructor's order:
    // config, host package name, reporter.
    return newInstance((BadgesConfig) badgesConfigProvider.get(),
        (MetricaParams.HostPackageName) hostPackageNameProvider.get(),
        (MetricaReporter) metricaReporterProvider.get());
  }

  public static BadgesMetrica_Factory create(
      a_2 badgesConfigProvider,
      a_2 hostPackageNameProvider,
      a_2 metricaReporterProvider) {
    return new BadgesMetrica_Factory(badgesConfigProvider, hostPackageNameProvider, metricaReporterProvider);
  }

  // Builds from ready instances without going through providers.
  public static BadgesMetrica newInstance(BadgesConfig badgesConfig,
      MetricaParams.HostPackageName hostPackageName, MetricaReporter metricaReporter) {
    return new BadgesMetrica(badgesConfig, hostPackageName, metricaReporter);
  }
}
