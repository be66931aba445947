/*
 * Supplies the activity-scoped AuthFeature by looking it up through a FeaturesFactoriesHolder.
 * get() obtains the holder from its provider, casts it, and hands it to the static
 * provideAuthFeature. That method asks AuthFeatureHostModule.Companion for the feature and fails
 * via Preconditions.checkNotNullFromProvides if the module returns null.
 */
package com.yandex.pay.di.features.auth;

import javax.inject.Provider;

import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.feature.auth.api.AuthFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata("com.yandex.pay.core.di.scopes.ActivityScope")
@QualifierMetadata
@DaggerGenerated
public final class AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory implements Factory {
  /**
   * Source of the holder. It is read on each get() rather than in the constructor, so building
   * this factory does not build the holder.
   */
  private final Provider featuresFactoriesHolderProvider;

  public AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory(
      Provider featuresFactoriesHolderProvider) {
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
  }

  @Override
  public AuthFeature get() {
    return provideAuthFeature((FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get());
  }

  public static AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory create(
      Provider featuresFactoriesHolderProvider) {
    return new AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory(featuresFactoriesHolderProvider);
  }

  public static AuthFeature provideAuthFeature(FeaturesFactoriesHolder featuresFactoriesHolder) {
    return (AuthFeature) Preconditions.checkNotNullFromProvides(AuthFeatureHostModule.Companion.provideAuthFeature(featuresFactoriesHolder));
  }
}
