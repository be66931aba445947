/*
 * Produces ChangeSplitCardViewModel instances from five injected dependencies: a store config, a
 * features factories holder, a bottom sheet router, a default card use case and metrica. The
 * providers are stored once through the constructor or create. Each get reads all five, casts them
 * from the raw Provider type, and passes them to newInstance, which calls the view model
 * constructor in the same order. It uses the holder, router and metrica types that
 * ChangeSplitCardViewModelGraph_Factory also uses, and adds a StoreConfig and a
 * GetCurrentDefaultCardUseCase.
 */
package com.yandex.pay.presentation.features.paymentflow.changesplitcard;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.cards.GetCurrentDefaultCardUseCase;
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.network.metrica.Metrica;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ChangeSplitCardViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider featuresFactoriesHolderProvider;

  private final Provider routerProvider;

  private final Provider getDefaultCardUseCaseProvider;

  private final Provider metricaProvider;

  /**
   * All five parameters are raw Providers. A swapped pair still compiles and fails only when get
   * casts the value.
   */
  public ChangeSplitCardViewModel_Factory(Provider storeConfigProvider,
      Provider featuresFactoriesHolderProvider, Provider routerProvider,
      Provider getDefaultCardUseCaseProvider, Provider metricaProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.featuresFactoriesHolderProvider = featuresFactoriesHolderProvider;
    this.routerProvider = routerProvider;
    this.getDefaultCardUseCaseProvider = getDefaultCardUseCaseProvider;
    this.metricaProvider = metricaProvider;
  }

  public static ChangeSplitCardViewModel_Factory create(Provider storeConfigProvider,
      Provider featuresFactoriesHolderProvider, Provider routerProvider,
      Provider getDefaultCardUseCaseProvider, Provider metricaProvider) {
    return new ChangeSplitCardViewModel_Factory(storeConfigProvider, featuresFactoriesHolderProvider, routerProvider, getDefaultCardUseCaseProvider, metricaProvider);
  }

  public static ChangeSplitCardViewModel newInstance(StoreConfig config,
      FeaturesFactoriesHolder featuresFactoriesHolder, BottomSheetRouter router,
      GetCurrentDefaultCardUseCase getDefaultCardUseCase, Metrica metrica) {
    return new ChangeSplitCardViewModel(config, featuresFactoriesHolder, router, getDefaultCardUseCase, metrica);
  }

  public ChangeSplitCardViewModel get() {
    // Nothing is cached here, so every call constructs a fresh view model from whatever the
    // providers return at that moment.
    return newInstance((StoreConfig) storeConfigProvider.get(), (FeaturesFactoriesHolder) featuresFactoriesHolderProvider.get(), (BottomSheetRouter) routerProvider.get(), (GetCurrentDefaultCardUseCase) getDefaultCardUseCaseProvider.get(), (Metrica) metricaProvider.get());
  }
}
