/*
 * Creates ChangeSplitCardViewModelGraph objects from three provided dependencies. The constructor
 * or the static create stores the providers. get reads each provider, casts its value, and passes
 * the results to newInstance. newInstance calls the graph constructor with the holder first, then
 * the router, then metrica.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard;

import javax.inject.Provider;

import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChangeSplitCardViewModelGraph_Factory {
  private final Provider featuresFactoriesHolderProvider;

  private final Provider routerProvider;

  private final Provider metricaProvider;

  /**
   * All three parameters share the Provider type. A swap compiles and shows up only as a
   * ClassCastException in get().
   */
  public ChangeSplitCardViewModelGraph_Factory(
      Provider featuresFactoriesHolderProvider, Provider routerProvider,
      Provider metricaProvider) {
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.routerProvider = routerProvider;
    this.metricaProvider = metricaProvider;
  }

  public static ChangeSplitCardViewModelGraph_Factory create(
      Provider featuresFactoriesHolderProvider, Provider routerProvider,
      Provider metricaProvider) {
    return new ChangeSplitCardViewModelGraph_Factory(featuresFactoriesHolderProvider, routerProvider, metricaProvider);
  }

  /**
   * The parameter order mirrors the graph constructor. Manual wiring can call this with plain
   * objects and skip the providers altogether.
   */
  public static ChangeSplitCardViewModelGraph newInstance(
      FeaturesFactoriesHolder featuresFactoriesHolder, BottomSheetRouter router, Metrica metrica) {
    return new ChangeSplitCardViewModelGraph(featuresFactoriesHolder, router, metrica);
  }

  public ChangeSplitCardViewModelGraph get() {
    // Each call yields a new graph and reads each of the three providers once.
    return newInstance((FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get(), (BottomSheetRouter) routerProvider.get(), (Metrica) metricaProvider.get());
  }
}
