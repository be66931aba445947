/*
 * Builds BottomSheetNavViewModel instances by combining five values pulled from stored providers
 * (router, store config, navigator holder, destination map and feature navigation set) with a
 * SavedStateHandle the caller passes in. The handle is the only argument not held by a provider,
 * so it is supplied on each get call. Every get calls all five providers again, then passes
 * everything to newInstance. The static create method is only shorthand for the constructor.
 */
package com.yandex.pay.base.presentation.navigation.bottomsheet;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.core.di.feature.FeatureNavigationProvider;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.NavigatorHolder;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetNavigator;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.Map;
import java.util.Set;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BottomSheetNavViewModel_Factory {
  /**
   * The providers are raw, untyped Provider references, so get must cast each result to the type
   * newInstance expects.
   */
  private final Provider routerProvider;

  private final Provider storeConfigProvider;

  private final Provider navigatorHolderProvider;

  private final Provider destinationsProvider;

  private final Provider featureNavigationProvider;

  public BottomSheetNavViewModel_Factory(Provider routerProvider,
      Provider storeConfigProvider,
      Provider navigatorHolderProvider,
      Provider destinationsProvider,
      Provider featureNavigationProvider) {
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.destinationsProvider = destinationsProvider;
    this.featureNavigationProvider = featureNavigationProvider;
  }

  public BottomSheetNavViewModel get(SavedStateHandle handle) {
    // A provider whose value has the wrong type throws ClassCastException here, before any view
    // model exists. The handle goes third, between store config and navigator holder, to match the
    // parameter order of newInstance.
    return newInstance((BottomSheetRouter) routerProvider.get(), (StoreConfig) storeConfigProvider.get(), handle, (NavigatorHolder) navigatorHolderProvider.get(), (Map) destinationsProvider.get(), (Set) featureNavigationProvider.get());
  }

  public static BottomSheetNavViewModel_Factory create(
      Provider routerProvider, Provider storeConfigProvider,
      Provider navigatorHolderProvider,
      Provider destinationsProvider,
      Provider featureNavigationProvider) {
    return new BottomSheetNavViewModel_Factory(routerProvider, storeConfigProvider, navigatorHolderProvider, destinationsProvider, featureNavigationProvider);
  }

  /**
   * This is the one place in this file that calls the view model constructor, and get goes through
   * it. Its typed parameters let callers that already hold the values skip the providers.
   */
  public static BottomSheetNavViewModel newInstance(BottomSheetRouter router,
      StoreConfig storeConfig, SavedStateHandle handle,
      NavigatorHolder<BottomSheetNavigator> navigatorHolder,
      Map<Class<? extends FeaturesGraph>, FeaturesGraph> destinations,
      Set<FeatureNavigationProvider> featureNavigation) {
    return new BottomSheetNavViewModel(router, storeConfig, handle, navigatorHolder, destinations, featureNavigation);
  }
}
