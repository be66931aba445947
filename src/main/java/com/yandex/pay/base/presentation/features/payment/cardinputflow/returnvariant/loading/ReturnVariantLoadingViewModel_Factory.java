/*
 * Builds ReturnVariantLoadingViewModel instances from three dependencies: store configuration, the
 * user-details use case and the fullscreen router. The constructor only keeps one provider per
 * dependency. get() resolves each of them in turn and passes the values to newInstance, which
 * calls the view model constructor. No state is shared between calls, so each get() returns a new
 * view model.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ReturnVariantLoadingViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider;

  private final Provider<FullscreenRouter> routerProvider;

  // Keeps the providers without calling them, so building the factory creates no dependencies.
  public ReturnVariantLoadingViewModel_Factory(
      Provider<StoreConfig> storeConfigProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<FullscreenRouter> routerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.getUserDetailsUseCaseProvider = getUserDetailsUseCaseProvider;
    this.routerProvider = routerProvider;
  }

  // Static counterpart of the constructor. It takes the three providers in the same order as the
  // fields.
  public static ReturnVariantLoadingViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider,
      Provider<GetUserDetailsUseCase> getUserDetailsUseCaseProvider,
      Provider<FullscreenRouter> routerProvider) {
    return new ReturnVariantLoadingViewModel_Factory(storeConfigProvider, getUserDetailsUseCaseProvider, routerProvider);
  }

  // Usable without providers when the store config, use case and router are already at hand. The
  // argument order matches the view model constructor.
  public static ReturnVariantLoadingViewModel newInstance(StoreConfig storeConfig,
      GetUserDetailsUseCase getUserDetailsUseCase, FullscreenRouter router) {
    return new ReturnVariantLoadingViewModel(storeConfig, getUserDetailsUseCase, router);
  }

  // Calls each provider once per invocation, so a view model never reuses values left by an
  // earlier call. Whether those values are new objects depends on each provider's binding.
  public ReturnVariantLoadingViewModel get() {
    return newInstance(storeConfigProvider.get(), getUserDetailsUseCaseProvider.get(), routerProvider.get());
  }
}
