package com.yandex.pay.core.navigation.feature;

import provider.PresenterProvider;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.di.provider.InstanceProvider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FeatureRouterProvider_Factory implements InstanceProvider {
  private final PresenterProvider bottomSheetRouterProvider;

  private final PresenterProvider fullscreenRouterProvider;

  public FeatureRouterProvider_Factory(PresenterProvider bottomSheetRouterProvider,
      PresenterProvider fullscreenRouterProvider) {
    this.bottomSheetRouterProvider = bottomSheetRouterProvider;
    this.fullscreenRouterProvider = fullscreenRouterProvider;
  }

  public static FeatureRouterProvider_Factory create(PresenterProvider bottomSheetRouterProvider,
      PresenterProvider fullscreenRouterProvider) {
    return new FeatureRouterProvider_Factory(bottomSheetRouterProvider, fullscreenRouterProvider);
  }

  /**
   * FeatureRouterProvider receives the providers themselves, not router instances, so no router is
   * obtained here.
   */
  public static FeatureRouterProvider newInstance(
      PresenterProvider bottomSheetRouterProvider,
      PresenterProvider fullscreenRouterProvider) {
    return new FeatureRouterProvider(bottomSheetRouterProvider, fullscreenRouterProvider);
  }

  @Override
  public FeatureRouterProvider get() {
    // get() never calls either router provider. Each call returns a new instance holding the same
    // two providers.
    return newInstance(bottomSheetRouterProvider, fullscreenRouterProvider);
  }
}
