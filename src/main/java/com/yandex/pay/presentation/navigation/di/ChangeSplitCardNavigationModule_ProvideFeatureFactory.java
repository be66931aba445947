/*
 * Turns ChangeSplitCardNavigationModule.provideFeature into a Dagger Factory of FeaturesGraph. The
 * factory keeps the module instance, and each get goes through the static provideFeature, which
 * calls the module again each time and refuses a null graph.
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
public final class ChangeSplitCardNavigationModule_ProvideFeatureFactory implements Factory {
  private final ChangeSplitCardNavigationModule module;

  public ChangeSplitCardNavigationModule_ProvideFeatureFactory(
      ChangeSplitCardNavigationModule module) {
    this.module = module;
  }

  @Override
  public FeaturesGraph get() {
    return provideFeature(module);
  }

  public static ChangeSplitCardNavigationModule_ProvideFeatureFactory create(
      ChangeSplitCardNavigationModule module) {
    return new ChangeSplitCardNavigationModule_ProvideFeatureFactory(module);
  }

  public static FeaturesGraph provideFeature(ChangeSplitCardNavigationModule instance) {
    // A null return from the module method makes checkNotNullFromProvides throw a
    // NullPointerException, so callers of get never receive null.
    return (FeaturesGraph) Preconditions.checkNotNullFromProvides(instance.provideFeature());
  }
}
