/*
 * Supplies the FeaturesGraph that BillingContactsNavigationModule.provideFeature returns, as a
 * Dagger Factory. get hands the stored module to the static provideFeature, where
 * Preconditions.checkNotNullFromProvides turns a null result into an exception. Each get calls the
 * module anew, and no result is kept.
 */
package com.yandex.pay.base.presentation.navigation.di;

import com.yandex.pay.core.navigation.FeaturesGraph;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingContactsNavigationModule_ProvideFeatureFactory implements Factory {
  private final BillingContactsNavigationModule module;

  public BillingContactsNavigationModule_ProvideFeatureFactory(
      BillingContactsNavigationModule module) {
    this.module = module;
  }

  @Override
  public FeaturesGraph get() {
    return provideFeature(module);
  }

  public static BillingContactsNavigationModule_ProvideFeatureFactory create(
      BillingContactsNavigationModule module) {
    return new BillingContactsNavigationModule_ProvideFeatureFactory(module);
  }

  /**
   * This is static, so it needs no factory instance. The cast throws ClassCastException when the
   * result of Preconditions.checkNotNullFromProvides is not a FeaturesGraph.
   */
  public static FeaturesGraph provideFeature(BillingContactsNavigationModule instance) {
    return (FeaturesGraph) Preconditions.checkNotNullFromProvides(instance.provideFeature());
  }
}
