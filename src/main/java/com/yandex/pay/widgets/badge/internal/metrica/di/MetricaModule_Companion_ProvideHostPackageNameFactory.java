/*
 * Derives a MetricaParams.HostPackageName from a Context through
 * MetricaModule.Companion.provideHostPackageName and rejects a null result.
 */
package com.yandex.pay.widgets.badge.internal.metrica.di;

import javax.inject.Provider;

import android.content.Context;

import com.yandex.pay.widgets.badge.internal.metrica.params.MetricaParams;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * An empty ScopeMetadata records no scope, so each get calls the module again and nothing is
 * cached here.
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
public final class MetricaModule_Companion_ProvideHostPackageNameFactory implements Factory {
  private final Provider contextProvider;

  public MetricaModule_Companion_ProvideHostPackageNameFactory(
      Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Fetches the Context from its provider on each call; in the component that provider is the
  // InstanceFactory holding the create argument.
  @Override
  public MetricaParams.HostPackageName get() {
    return provideHostPackageName((Context) contextProvider.get());
  }

  public static MetricaModule_Companion_ProvideHostPackageNameFactory create(
      Provider contextProvider) {
    return new MetricaModule_Companion_ProvideHostPackageNameFactory(contextProvider);
  }

  // Throws NullPointerException if the module returns null, instead of passing null on to
  // BadgesMetrica.
  public static MetricaParams.HostPackageName provideHostPackageName(Context context) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before the cast.
    return (MetricaParams.HostPackageName) Preconditions.checkNotNullFromProvides(MetricaModule.Companion.provideHostPackageName(context));
  }
}
