package com.yandex.pay.di.activity.features;

import C3.a_2;

import com.yandex.pay.core.di.feature.Feature;
import com.yandex.pay.core.di.feature.FeatureFactory;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;

import k3.d_2;
import k3.i_2;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory implements d_2 {
  /**
   * Supplies the map from feature class to its factory. It is typed only as a_2, so nothing checks
   * the map's types when it arrives.
   */
  private final a_2 featuresProvider;

  public FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory(
      a_2 featuresProvider) {
    this.featuresProvider = featuresProvider;
  }

  /**
   * Fetches the map again on every call. This factory keeps no result between calls.
   */
  @Override
  public FeaturesFactoriesHolder get() {
    // Raw Map cast: key and value types are not checked at runtime. A map of other types passes
    // here and fails only where its entries are used.
    return provideFeaturesFactoriesHolder((Map) featuresProvider.get());
  }

  public static FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory create(
      a_2 featuresProvider) {
    return new FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory(featuresProvider);
  }

  public static FeaturesFactoriesHolder provideFeaturesFactoriesHolder(
      Map<Class<? extends Feature>, FeatureFactory> features) {
    return (FeaturesFactoriesHolder) i_2.e(FeaturesModule.Companion.provideFeaturesFactoriesHolder(features));
  }
}
