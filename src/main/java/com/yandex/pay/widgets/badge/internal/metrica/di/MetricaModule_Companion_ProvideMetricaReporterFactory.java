package com.yandex.pay.widgets.badge.internal.metrica.di;

import M3.a_2;

import android.content.Context;

import com.yandex.pay.core.analytics.api.MetricaReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;
import app.di.provider.e_2;

/**
 * Records BadgesScope. DaggerBadgesComponent wraps this factory with u3.a_2.a.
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
public final class MetricaModule_Companion_ProvideMetricaReporterFactory implements b_2 {
  private final a_2 contextProvider;

  public MetricaModule_Companion_ProvideMetricaReporterFactory(
      a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MetricaReporter get() {
    // Each call reads the Context and asks the module for a reporter. This class keeps none.
    return provideMetricaReporter((Context) contextProvider.get());
  }

  public static MetricaModule_Companion_ProvideMetricaReporterFactory create(
      a_2 contextProvider) {
    return new MetricaModule_Companion_ProvideMetricaReporterFactory(contextProvider);
  }

  public static MetricaReporter provideMetricaReporter(Context context) {
    // The module's result goes through e_2.d before the cast.
    return (MetricaReporter) e_2.d(MetricaModule.Companion.provideMetricaReporter(context));
  }
}
