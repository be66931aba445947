package com.yandex.pay.widgets.badge.internal.metrica.di;

import M3.a_2;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;
import app.di.provider.e_2;

/**
 * Metadata records the ApplicationContext qualifier and BadgesScope for the Context this factory
 * supplies.
 */
@ScopeMetadata("com.yandex.pay.widgets.badge.internal.di.BadgesScope")
@QualifierMetadata("com.yandex.pay.core.di.context.ApplicationContext")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MetricaModule_Companion_ProvideContextFactory implements b_2 {
  private final a_2 contextProvider;

  public MetricaModule_Companion_ProvideContextFactory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Context get() {
    // The Context is read from its provider and passed through the module on every call.
    return provideContext((Context) contextProvider.get());
  }

  public static MetricaModule_Companion_ProvideContextFactory create(
      a_2 contextProvider) {
    return new MetricaModule_Companion_ProvideContextFactory(contextProvider);
  }

  public static Context provideContext(Context context) {
    // The module's result goes through e_2.d before the cast.
    return (Context) e_2.d(MetricaModule.Companion.provideContext(context));
  }
}
