/*
 * Creates a MetricaReporterImpl from an Android Context for Dagger. The QualifierMetadata
 * annotation names the ApplicationContext qualifier, so the context comes from the binding for
 * that qualifier rather than from any Context.
 */
package com.yandex.pay.core.analytics;

import javax.inject.Provider;

import dagger.internal.Factory;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MetricaReporterImpl_Factory implements Factory<MetricaReporterImpl> {
  private final Provider<Context> contextProvider;

  public MetricaReporterImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MetricaReporterImpl get() {
    // Reads the context at call time and builds a new reporter on each call.
    return newInstance(contextProvider.get());
  }

  public static MetricaReporterImpl_Factory create(Provider<Context> contextProvider) {
    return new MetricaReporterImpl_Factory(contextProvider);
  }

  public static MetricaReporterImpl newInstance(Context context) {
    return new MetricaReporterImpl(context);
  }
}
