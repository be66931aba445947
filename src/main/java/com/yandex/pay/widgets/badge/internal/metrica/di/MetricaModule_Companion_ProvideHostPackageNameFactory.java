package com.yandex.pay.widgets.badge.internal.metrica.di;

import M3.a_2;

import android.content.Context;

import com.yandex.pay.widgets.badge.internal.metrica.params.MetricaParams;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.b_2;
import app.di.provider.e_2;

/**
 * ScopeMetadata is empty here, unlike the reporter factory. DaggerBadgesComponent also leaves this
 * provider unwrapped.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MetricaModule_Companion_ProvideHostPackageNameFactory implements b_2 {
  private final a_2 contextProvider;

  public MetricaModule_Companion_ProvideHostPackageNameFactory(
      a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MetricaParams.HostPackageName get() {
    // Each call reads the Context and asks the module for a new host package name. Nothing is
    // stored.
    return provideHostPackageName((Context) contextProvider.get());
  }

  public static MetricaModule_Companion_ProvideHostPackageNameFactory create(
      a_2 contextProvider) {
    return new MetricaModule_Companion_ProvideHostPackageNameFactory(contextProvider);
  }

  public static MetricaParams.HostPackageName provideHostPackageName(Context context) {
    // The module's result goes through e_2.d before the cast.
    return (MetricaParams.HostPackageName) e_2.d(MetricaModule.Companion.provideHostPackageName(context));
  }
}
