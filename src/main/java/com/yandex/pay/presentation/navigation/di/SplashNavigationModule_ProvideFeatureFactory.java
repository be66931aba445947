/*
 * Turns SplashNavigationModule.provideFeature into a Dagger Factory of FeaturesGraph. The factory
 * keeps the module instance, and each get delegates to the static provideFeature, which calls the
 * module and checks the result for null.
 */
package com.yandex.pay.presentation.navigation.di;

import com.yandex.pay.core.navigation.FeaturesGraph;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashNavigationModule_ProvideFeatureFactory implements Factory {
  private final SplashNavigationModule module;

  public SplashNavigationModule_ProvideFeatureFactory(SplashNavigationModule module) {
    this.module = module;
  }

  @Override
  public FeaturesGraph get() {
    return provideFeature(module);
  }

  public static SplashNavigationModule_ProvideFeatureFactory create(SplashNavigationModule module) {
    return new SplashNavigationModule_ProvideFeatureFactory(module);
  }

  public static FeaturesGraph provideFeature(SplashNavigationModule instance) {
    // checkNotNullFromProvides throws a NullPointerException on a null module result, so the fault
    // surfaces at provision time.
    return (FeaturesGraph) Preconditions.checkNotNullFromProvides(instance.provideFeature());
  }
}
