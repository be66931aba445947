/*
 * Supplies the FeaturesGraph that CardBindingContinuousNavigationModule.provideFeature returns, as
 * a Dagger Factory. get forwards the stored module to the static provideFeature, where
 * Preconditions.checkNotNullFromProvides throws if the module yields null. Nothing is cached, so
 * each get produces whatever the module returns at that moment.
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
public final class CardBindingContinuousNavigationModule_ProvideFeatureFactory implements Factory {
  private final CardBindingContinuousNavigationModule module;

  public CardBindingContinuousNavigationModule_ProvideFeatureFactory(
      CardBindingContinuousNavigationModule module) {
    this.module = module;
  }

  @Override
  public FeaturesGraph get() {
    return provideFeature(module);
  }

  public static CardBindingContinuousNavigationModule_ProvideFeatureFactory create(
      CardBindingContinuousNavigationModule module) {
    return new CardBindingContinuousNavigationModule_ProvideFeatureFactory(module);
  }

  /**
   * This is static, so it needs no factory instance. The cast throws ClassCastException when the
   * result of Preconditions.checkNotNullFromProvides is not a FeaturesGraph.
   */
  public static FeaturesGraph provideFeature(CardBindingContinuousNavigationModule instance) {
    return (FeaturesGraph) Preconditions.checkNotNullFromProvides(instance.provideFeature());
  }
}
