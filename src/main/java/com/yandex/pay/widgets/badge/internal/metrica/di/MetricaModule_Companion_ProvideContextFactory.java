/*
 * Supplies the Context qualified as ApplicationContext by passing the injected Context through
 * MetricaModule.Companion.provideContext and rejecting a null result.
 */
package com.yandex.pay.widgets.badge.internal.metrica.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Records BadgesScope and the ApplicationContext qualifier, which marks the Context binding this
 * factory serves.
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
public final class MetricaModule_Companion_ProvideContextFactory implements Factory {
  private final Provider contextProvider;

  public MetricaModule_Companion_ProvideContextFactory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  // Reads the upstream Context on every call; any caching has to come from a wrapper around this
  // factory.
  @Override
  public Context get() {
    return provideContext((Context) contextProvider.get());
  }

  public static MetricaModule_Companion_ProvideContextFactory create(
      Provider contextProvider) {
    return new MetricaModule_Companion_ProvideContextFactory(contextProvider);
  }

  // A null from the module makes checkNotNullFromProvides throw NullPointerException, so callers
  // never receive null.
  public static Context provideContext(Context context) {
    // The module's result goes through Preconditions.checkNotNullFromProvides before the cast.
    return (Context) Preconditions.checkNotNullFromProvides(MetricaModule.Companion.provideContext(context));
  }
}
