/*
 * Builds FeatureRouterProvider objects for Dagger from two router providers, one for bottom sheets
 * and one for full screen. Unlike the sibling factories, it never resolves them. newInstance and
 * get hand over the Provider objects themselves, so creating a FeatureRouterProvider builds no
 * router. The providers' get is not called here.
 */
package com.yandex.pay.core.navigation.feature;

import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import dagger.internal.Factory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureRouterProvider_Factory implements Factory {
  private final Provider bottomSheetRouterProvider;

  private final Provider fullscreenRouterProvider;

  public FeatureRouterProvider_Factory(Provider bottomSheetRouterProvider,
      Provider fullscreenRouterProvider) {
    this.bottomSheetRouterProvider = bottomSheetRouterProvider;
    this.fullscreenRouterProvider = fullscreenRouterProvider;
  }

  public static FeatureRouterProvider_Factory create(Provider bottomSheetRouterProvider,
      Provider fullscreenRouterProvider) {
    return new FeatureRouterProvider_Factory(bottomSheetRouterProvider, fullscreenRouterProvider);
  }

  public static FeatureRouterProvider newInstance(
      Provider bottomSheetRouterProvider,
      Provider fullscreenRouterProvider) {
    return new FeatureRouterProvider(bottomSheetRouterProvider, fullscreenRouterProvider);
  }

  @Override
  public FeatureRouterProvider get() {
    // Passes the stored providers through unresolved.
    return newInstance(bottomSheetRouterProvider, fullscreenRouterProvider);
  }
}
