/*
 * Produces the MetricaReporter that BadgesMetrica takes by passing a Context to
 * MetricaModule.Companion.provideMetricaReporter and rejecting a null result. The component builds
 * it once, and BadgesMetrica receives that single instance.
 */
package com.yandex.pay.widgets.badge.internal.metrica.di;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.pay.core.analytics.api.MetricaReporter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Records BadgesScope. DaggerBadgesComponent wraps this factory with dagger.internal.DoubleCheck.provider.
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
public final class MetricaModule_Companion_ProvideMetricaReporterFactory implements Factory {
  // In the component this is contextProvider, the same InstanceFactory that the image loader and
  // host package name factories use.
  private final Provider contextProvider;

  public MetricaModule_Companion_ProvideMetricaReporterFactory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Each call here builds a new reporter; the single-instance guarantee comes only from the
  // DoubleCheck wrapper outside this factory.
  @Override
  public MetricaReporter get() {
    return provideMetricaReporter((Context) contextProvider.get());
  }

  public static MetricaModule_Companion_ProvideMetricaReporterFactory create(
      Provider contextProvider) {
    return new MetricaModule_Companion_ProvideMetricaReporterFactory(contextProvider);
  }

  // A null from the module throws NullPointerException, so BadgesMetrica never gets a null
  // reporter through this path.
  public static MetricaReporter provideMetricaReporter(Context context) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before the cast.
    return (MetricaReporter) Preconditions.checkNotNullFromProvides(MetricaModule.Companion.provideMetricaReporter(context));
  }
}
