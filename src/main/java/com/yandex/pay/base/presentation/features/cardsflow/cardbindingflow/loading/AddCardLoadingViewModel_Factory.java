/*
 * Builds an AddCardLoadingViewModel from three dependencies: a store config, a user-details use
 * case and a bottom-sheet router. The constructor and create only store the providers, and nothing
 * is resolved until get(). get() reads each provider once and hands the values to newInstance.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AddCardLoadingViewModel_Factory {
  private final Provider storeConfigProvider;

  private final Provider getUserDetailsUseCaseProvider;

  private final Provider routerProvider;

  public AddCardLoadingViewModel_Factory(Provider storeConfigProvider,
      Provider getUserDetailsUseCaseProvider, Provider routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  public static AddCardLoadingViewModel_Factory create(Provider storeConfigProvider,
      Provider getUserDetailsUseCaseProvider, Provider routerProvider) {
    return new AddCardLoadingViewModel_Factory(storeConfigProvider, getUserDetailsUseCaseProvider, routerProvider);
  }

  public static AddCardLoadingViewModel newInstance(StoreConfig storeConfig,
      GetUserDetailsUseCase getUserDetailsUseCase, BottomSheetRouter router) {
    return new AddCardLoadingViewModel(storeConfig, getUserDetailsUseCase, router);
  }

  public AddCardLoadingViewModel get() {
    // Resolution order is store config, then use case, then router, following Java's left-to-right
    // argument evaluation. A provider that returns the wrong type fails here with a
    // ClassCastException, not when the factory is built.
    return newInstance((StoreConfig) storeConfigProvider.get(), (GetUserDetailsUseCase) getUserDetailsUseCaseProvider.get(), (BottomSheetRouter) routerProvider.get());
  }
}
