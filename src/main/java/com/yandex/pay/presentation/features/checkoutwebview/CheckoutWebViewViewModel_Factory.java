/*
 * Assembles a CheckoutWebViewViewModel from eleven dependencies, each supplied through its own
 * javax.inject Provider. The static create method captures the providers, get() reads one value
 * from each and passes them by position to newInstance, and newInstance calls the view model
 * constructor. The class does not implement Dagger's Factory interface;
 * CheckoutWebViewViewModel_Factory_Impl holds one of these and calls get() from its create method.
 * The providers are set once in the constructor and never replaced, so all view models built by
 * one factory draw on the same sources.
 */
package com.yandex.pay.presentation.features.checkoutwebview;

import javax.inject.Provider;

import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor;
import com.yandex.pay.checkout.domain.CheckoutUrlGenerationUseCase;
import com.yandex.pay.checkout.domain.WebMessageHandler;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.api.pay.PayApiBaseUrl;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.serializer.Serializer;
import com.yandex.pay.domain.repositories.paymentresult.IPaymentResultRepository;
import com.yandex.pay.feature.auth.api.AuthFeature;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CheckoutWebViewViewModel_Factory {
  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<PayApiBaseUrl> payApiBaseUrlProvider;

  private final Provider<CheckoutUrlGenerationUseCase> checkoutUrlGenerationUseCaseProvider;

  private final Provider<WebMessageHandler> webMessageHandlerProvider;

  private final Provider<Serializer> serializerProvider;

  private final Provider<IPaymentResultRepository> paymentResultRepositoryProvider;

  private final Provider<FinishPaymentHandler> finishPaymentHandlerProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<AuthFeature> authFeatureProvider;

  private final Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider;

  /**
   * All eleven parameters are providers of distinct types, so arguments cannot be silently
   * swapped, but the order must stay identical to create and newInstance.
   */
  public CheckoutWebViewViewModel_Factory(Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<PayApiBaseUrl> payApiBaseUrlProvider,
      Provider<CheckoutUrlGenerationUseCase> checkoutUrlGenerationUseCaseProvider,
      Provider<WebMessageHandler> webMessageHandlerProvider,
      Provider<Serializer> serializerProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<FinishPaymentHandler> finishPaymentHandlerProvider,
      Provider<Metrica> metricaProvider,
      Provider<AuthFeature> authFeatureProvider,
      Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider) {
    // Only references are stored here and no provider is invoked, so dependencies are resolved at
    // get() time rather than when the factory is built.
    this.storeConfigProvider = storeConfigProvider;
    this.routerProvider = routerProvider;
    this.payApiBaseUrlProvider = payApiBaseUrlProvider;
    this.checkoutUrlGenerationUseCaseProvider = checkoutUrlGenerationUseCaseProvider;
    this.webMessageHandlerProvider = webMessageHandlerProvider;
    this.serializerProvider = serializerProvider;
    this.paymentResultRepositoryProvider = paymentResultRepositoryProvider;
    this.finishPaymentHandlerProvider = finishPaymentHandlerProvider;
    this.metricaProvider = metricaProvider;
    this.authFeatureProvider = authFeatureProvider;
    this.authSuccessLoginProcessorProvider = authSuccessLoginProcessorProvider;
  }

  /**
   * Each call resolves all eleven providers left to right, from storeConfig to
   * authSuccessLoginProcessor, and constructs a new view model; whether the resolved dependencies
   * are themselves new or shared depends on each provider's binding, not on this method.
   */
  public CheckoutWebViewViewModel get() {
    return newInstance(storeConfigProvider.get(), routerProvider.get(), payApiBaseUrlProvider.get(), checkoutUrlGenerationUseCaseProvider.get(), webMessageHandlerProvider.get(), serializerProvider.get(), paymentResultRepositoryProvider.get(), finishPaymentHandlerProvider.get(), metricaProvider.get(), authFeatureProvider.get(), authSuccessLoginProcessorProvider.get());
  }

  /**
   * Static wiring entry point that only forwards the providers to the constructor.
   */
  public static CheckoutWebViewViewModel_Factory create(
      Provider<StoreConfig> storeConfigProvider,
      Provider<FullscreenRouter> routerProvider,
      Provider<PayApiBaseUrl> payApiBaseUrlProvider,
      Provider<CheckoutUrlGenerationUseCase> checkoutUrlGenerationUseCaseProvider,
      Provider<WebMessageHandler> webMessageHandlerProvider,
      Provider<Serializer> serializerProvider,
      Provider<IPaymentResultRepository> paymentResultRepositoryProvider,
      Provider<FinishPaymentHandler> finishPaymentHandlerProvider,
      Provider<Metrica> metricaProvider,
      Provider<AuthFeature> authFeatureProvider,
      Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider) {
    return new CheckoutWebViewViewModel_Factory(storeConfigProvider, routerProvider, payApiBaseUrlProvider, checkoutUrlGenerationUseCaseProvider, webMessageHandlerProvider, serializerProvider, paymentResultRepositoryProvider, finishPaymentHandlerProvider, metricaProvider, authFeatureProvider, authSuccessLoginProcessorProvider);
  }

  /**
   * Direct construction path without providers, also reached from get(). The argument order
   * mirrors the view model constructor, so adding a dependency means changing this signature,
   * get(), create and the constructor of this class together.
   */
  public static CheckoutWebViewViewModel newInstance(StoreConfig storeConfig,
      FullscreenRouter router, PayApiBaseUrl payApiBaseUrl,
      CheckoutUrlGenerationUseCase checkoutUrlGenerationUseCase,
      WebMessageHandler webMessageHandler, Serializer serializer,
      IPaymentResultRepository paymentResultRepository, FinishPaymentHandler finishPaymentHandler,
      Metrica metrica, AuthFeature authFeature,
      AuthSuccessLoginProcessor authSuccessLoginProcessor) {
    return new CheckoutWebViewViewModel(storeConfig, router, payApiBaseUrl, checkoutUrlGenerationUseCase, webMessageHandler, serializer, paymentResultRepository, finishPaymentHandler, metrica, authFeature, authSuccessLoginProcessor);
  }
}
