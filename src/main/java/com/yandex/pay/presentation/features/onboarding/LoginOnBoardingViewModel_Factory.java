/*
 * Builds a LoginOnBoardingViewModel from six provider-supplied dependencies plus a
 * SavedStateHandle that the caller passes at creation time. create stores the providers, and
 * get(handle) resolves each one and calls newInstance, which invokes the view model constructor
 * with the handle in third position. LoginOnBoardingViewModel_Factory_Impl wraps this class and
 * forwards its create(handle) here, so the handle never comes from a provider.
 */
package com.yandex.pay.presentation.features.onboarding;

import javax.inject.Provider;

import androidx.lifecycle.SavedStateHandle;

import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.auth.api.AuthFeature;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoginOnBoardingViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<AuthFeature> authFeatureProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider;

  private final Provider<FinishPaymentHandler> finishPaymentHandlerProvider;

  /**
   * Only references are stored, and no provider is called until get(handle).
   */
  public LoginOnBoardingViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<AuthFeature> authFeatureProvider,
      Provider<Metrica> metricaProvider,
      Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider,
      Provider<FinishPaymentHandler> finishPaymentHandlerProvider) {
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.authFeatureProvider = authFeatureProvider;
    this.metricaProvider = metricaProvider;
    this.authSuccessLoginProcessorProvider = authSuccessLoginProcessorProvider;
    this.finishPaymentHandlerProvider = finishPaymentHandlerProvider;
  }

  /**
   * Arguments are evaluated left to right: storeConfig, router, the handle as given, then
   * authFeature, metrica, authSuccessLoginProcessor and finishPaymentHandler. A new view model is
   * built on every call, with the handle passed through unchanged.
   */
  public LoginOnBoardingViewModel get(SavedStateHandle handle) {
    return newInstance(storeConfigProvider.get(), routerProvider.get(), handle, authFeatureProvider.get(), metricaProvider.get(), authSuccessLoginProcessorProvider.get(), finishPaymentHandlerProvider.get());
  }

  public static LoginOnBoardingViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<AuthFeature> authFeatureProvider,
      Provider<Metrica> metricaProvider,
      Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider,
      Provider<FinishPaymentHandler> finishPaymentHandlerProvider) {
    return new LoginOnBoardingViewModel_Factory(storeConfigProvider, routerProvider, authFeatureProvider, metricaProvider, authSuccessLoginProcessorProvider, finishPaymentHandlerProvider);
  }

  /**
   * The handle sits between router and authFeature to match the view model constructor, and it is
   * the only parameter with no matching provider in create or in this class's constructor.
   */
  public static LoginOnBoardingViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, SavedStateHandle savedStateHandle, AuthFeature authFeature,
      Metrica metrica, AuthSuccessLoginProcessor authSuccessLoginProcessor,
      FinishPaymentHandler finishPaymentHandler) {
    return new LoginOnBoardingViewModel(storeConfig, router, savedStateHandle, authFeature, metrica, authSuccessLoginProcessor, finishPaymentHandler);
  }
}
