/*
 * Builds the activity-scoped FeaturesFactoriesHolder from a map of feature classes to their
 * FeatureFactory instances. The instance form holds a Provider for that map. On each get() it
 * pulls the map, casts it, and passes it to the static provideFeaturesFactoriesHolder. That method
 * delegates to FeaturesModule.Companion and turns a null result into an error via
 * Preconditions.checkNotNullFromProvides.
 */
package com.yandex.pay.di.activity.features;

import javax.inject.Provider;

import com.yandex.pay.core.di.feature.Feature;
import com.yandex.pay.core.di.feature.FeatureFactory;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory implements Factory {
  /**
   * Supplies the map from feature class to its factory. It is typed only as Provider, so nothing checks
   * the map's types when it arrives.
   */
  private final Provider featuresProvider;

  public FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory(
      Provider featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  @Override
  public FeaturesFactoriesHolder get() {
    // featuresProvider.get() runs on every call and the holder is not stored, so each call builds
    // the holder from whatever map the provider returns at that moment.
    return provideFeaturesFactoriesHolder((Map) featuresProvider.get());
  }

  public static FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory create(
      Provider featuresProvider) {
    // Unlike a factory with no dependencies, this one wraps a provider, so each create() call
    // builds a new factory instance.
    return new FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory(featuresProvider);
  }

  public static FeaturesFactoriesHolder provideFeaturesFactoriesHolder(
      Map<Class<? extends Feature>, FeatureFactory> features) {
    return (FeaturesFactoriesHolder) Preconditions.checkNotNullFromProvides(FeaturesModule.Companion.provideFeaturesFactoriesHolder(features));
  }
}
