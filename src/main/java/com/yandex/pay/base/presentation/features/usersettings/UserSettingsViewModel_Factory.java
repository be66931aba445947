/*
 * Builds UserSettingsViewModel instances from seven dependencies: router, store configuration, two
 * flow use cases, Metrica, the auth feature and the login-success processor. The factory keeps a
 * javax.inject.Provider for each one. get() resolves all seven in a fixed order and passes them to
 * newInstance, which calls the view model constructor. No state is kept between calls, so each
 * get() returns a new view model, and sharing of the dependencies is decided by their providers'
 * bindings.
 */
package com.yandex.pay.base.presentation.features.usersettings;

import javax.inject.Provider;

import com.yandex.pay.base.core.usecases.contacts.billing.GetSelectedBillingContactFlowUseCase;
import com.yandex.pay.base.core.usecases.order.GetRequiredFieldsFlowUseCase;
import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.feature.auth.api.AuthFeature;

import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class UserSettingsViewModel_Factory {
  private final Provider<FullscreenRouter> routerProvider;

  private final Provider<StoreConfig> storeConfigProvider;

  private final Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider;

  private final Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider;

  private final Provider<Metrica> metricaProvider;

  private final Provider<AuthFeature> authFeatureProvider;

  private final Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider;

  // Only assigns the seven providers and calls get() on none of them, so no dependency is built
  // until a view model is requested.
  public UserSettingsViewModel_Factory(Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider,
      Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider,
      Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider,
      Provider<Metrica> metricaProvider,
      Provider<AuthFeature> authFeatureProvider,
      Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider) {
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.getRequiredFieldsFlowUseCaseProvider = getRequiredFieldsFlowUseCaseProvider;
    this.getSelectedBillingContactFlowUseCaseProvider = getSelectedBillingContactFlowUseCaseProvider;
    this.metricaProvider = metricaProvider;
    this.authFeatureProvider = authFeatureProvider;
    this.authSuccessLoginProcessorProvider = authSuccessLoginProcessorProvider;
  }

  // Static equivalent of the constructor, taking the providers in the same order as the fields.
  // Wiring code can use it to build the factory.
  public static UserSettingsViewModel_Factory create(
      Provider<FullscreenRouter> routerProvider,
      Provider<StoreConfig> storeConfigProvider,
      Provider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider,
      Provider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider,
      Provider<Metrica> metricaProvider,
      Provider<AuthFeature> authFeatureProvider,
      Provider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider) {
    return new UserSettingsViewModel_Factory(routerProvider, storeConfigProvider, getRequiredFieldsFlowUseCaseProvider, getSelectedBillingContactFlowUseCaseProvider, metricaProvider, authFeatureProvider, authSuccessLoginProcessorProvider);
  }

  // Lets callers that already hold all seven dependencies build the view model without providers.
  // Its parameter order is the one get() and the view model constructor both follow. Because two
  // of the parameters are flow use cases of different types, swapping arguments would not compile.
  public static UserSettingsViewModel newInstance(FullscreenRouter router, StoreConfig storeConfig,
      GetRequiredFieldsFlowUseCase getRequiredFieldsFlowUseCase,
      GetSelectedBillingContactFlowUseCase getSelectedBillingContactFlowUseCase, Metrica metrica,
      AuthFeature authFeature, AuthSuccessLoginProcessor authSuccessLoginProcessor) {
    return new UserSettingsViewModel(router, storeConfig, getRequiredFieldsFlowUseCase, getSelectedBillingContactFlowUseCase, metrica, authFeature, authSuccessLoginProcessor);
  }

  // Resolves every provider once per call, in parameter order. A failure in any provider's get()
  // stops construction before the view model exists.
  public UserSettingsViewModel get() {
    return newInstance(routerProvider.get(), storeConfigProvider.get(), getRequiredFieldsFlowUseCaseProvider.get(), getSelectedBillingContactFlowUseCaseProvider.get(), metricaProvider.get(), authFeatureProvider.get(), authSuccessLoginProcessorProvider.get());
  }
}
