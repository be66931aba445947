/*
 * Creates a BadgesMetricaAggregator from a BadgesMetrica and a RemoteConfig, fetching each from
 * its Provider on every get call.
 */
package com.yandex.pay.widgets.badge.internal.metrica;

import javax.inject.Provider;

import com.yandex.pay.widgets.badge.internal.remoteconfig.RemoteConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

/**
 * Records BadgesScope; the component wraps this factory with DoubleCheck, so it keeps the first
 * result.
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
public final class BadgesMetricaAggregator_Factory implements Factory {
  private final Provider badgesMetricaProvider;

  private final Provider remoteConfigProvider;

  public BadgesMetricaAggregator_Factory(Provider badgesMetricaProvider,
      Provider remoteConfigProvider) {
    this.badgesMetricaProvider = badgesMetricaProvider;
    this.remoteConfigProvider = remoteConfigProvider;
  }

  @Override
  public BadgesMetricaAggregator get() {
    // Calls badgesMetricaProvider.get before remoteConfigProvider.get, then passes both results
    // on; a provider of the wrong type fails at the cast with ClassCastException.
    return newInstance((BadgesMetrica) badgesMetricaProvider.get(), (RemoteConfig) remoteConfigProvider.get());
  }

  public static BadgesMetricaAggregator_Factory create(
      Provider badgesMetricaProvider,
      Provider remoteConfigProvider) {
    return new BadgesMetricaAggregator_Factory(badgesMetricaProvider, remoteConfigProvider);
  }

  // Builds the aggregator directly from objects already at hand, without going through providers.
  public static BadgesMetricaAggregator newInstance(BadgesMetrica badgesMetrica,
      RemoteConfig remoteConfig) {
    return new BadgesMetricaAggregator(badgesMetrica, remoteConfig);
  }
}
