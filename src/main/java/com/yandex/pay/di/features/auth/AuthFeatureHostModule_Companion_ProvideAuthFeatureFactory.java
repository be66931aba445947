package com.yandex.pay.di.features.auth;

import C3.a_2;

import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.feature.auth.api.AuthFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import k3.d_2;
import k3.i_2;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory implements d_2 {
  private final a_2 featuresFactoriesHolderProvider;

  public AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory(
      a_2 featuresFactoriesHolderProvider) {
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
  }

  @Override
  public AuthFeature get() {
    // The holder is fetched from the provider on each get(). This class caches no AuthFeature, so
    // any reuse has to come from outside it.
    return provideAuthFeature((FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get());
  }

  public static AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory create(
      a_2 featuresFactoriesHolderProvider) {
    return new AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory(featuresFactoriesHolderProvider);
  }

  /**
   * Static form for callers that already hold a FeaturesFactoriesHolder. The holder goes straight
   * to AuthFeatureHostModule.Companion.
   */
  public static AuthFeature provideAuthFeature(FeaturesFactoriesHolder featuresFactoriesHolder) {
    return (AuthFeature) i_2.e(AuthFeatureHostModule.Companion.provideAuthFeature(featuresFactoriesHolder));
  }
}
