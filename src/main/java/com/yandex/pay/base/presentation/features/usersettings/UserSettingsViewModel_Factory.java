package com.yandex.pay.base.presentation.features.usersettings;

import provider.PresenterProvider;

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

/**
 * Builds UserSettingsViewModel from seven providers. The factory holds only providers, so each
 * get() returns a new view model.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal"
})
public final class UserSettingsViewModel_Factory {
  private final PresenterProvider<FullscreenRouter> routerProvider;

  private final PresenterProvider<StoreConfig> storeConfigProvider;

  private final PresenterProvider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider;

  private final PresenterProvider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider;

  private final PresenterProvider<Metrica> metricaProvider;

  private final PresenterProvider<AuthFeature> authFeatureProvider;

  private final PresenterProvider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider;

  // The parameter order here, in create, in newInstance and in get has to match. All seven types
  // differ, so an order that does not match fails to compile instead of routing a dependency to
  // the wrong place.
  public UserSettingsViewModel_Factory(PresenterProvider<FullscreenRouter> routerProvider,
      PresenterProvider<StoreConfig> storeConfigProvider,
      PresenterProvider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider,
      PresenterProvider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider,
      PresenterProvider<Metrica> metricaProvider,
      PresenterProvider<AuthFeature> authFeatureProvider,
      PresenterProvider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider) {
    this.routerProvider = routerProvider;
    this.storeConfigProvider = storeConfigProvider;
    this.getRequiredFieldsFlowUseCaseProvider = getRequiredFieldsFlowUseCaseProvider;
    this.getSelectedBillingContactFlowUseCaseProvider = getSelectedBillingContactFlowUseCaseProvider;
    this.metricaProvider = metricaProvider;
    this.authFeatureProvider = authFeatureProvider;
    this.authSuccessLoginProcessorProvider = authSuccessLoginProcessorProvider;
  }

  public static UserSettingsViewModel_Factory create(
      PresenterProvider<FullscreenRouter> routerProvider,
      PresenterProvider<StoreConfig> storeConfigProvider,
      PresenterProvider<GetRequiredFieldsFlowUseCase> getRequiredFieldsFlowUseCaseProvider,
      PresenterProvider<GetSelectedBillingContactFlowUseCase> getSelectedBillingContactFlowUseCaseProvider,
      PresenterProvider<Metrica> metricaProvider,
      PresenterProvider<AuthFeature> authFeatureProvider,
      PresenterProvider<AuthSuccessLoginProcessor> authSuccessLoginProcessorProvider) {
    return new UserSettingsViewModel_Factory(routerProvider, storeConfigProvider, getRequiredFieldsFlowUseCaseProvider, getSelectedBillingContactFlowUseCaseProvider, metricaProvider, authFeatureProvider, authSuccessLoginProcessorProvider);
  }

  // Follows the UserSettingsViewModel constructor. Callers that already hold every dependency can
  // build the view model here without providers.
  public static UserSettingsViewModel newInstance(FullscreenRouter router, StoreConfig storeConfig,
      GetRequiredFieldsFlowUseCase getRequiredFieldsFlowUseCase,
      GetSelectedBillingContactFlowUseCase getSelectedBillingContactFlowUseCase, Metrica metrica,
      AuthFeature authFeature, AuthSuccessLoginProcessor authSuccessLoginProcessor) {
    return new UserSettingsViewModel(router, storeConfig, getRequiredFieldsFlowUseCase, getSelectedBillingContactFlowUseCase, metrica, authFeature, authSuccessLoginProcessor);
  }

  public UserSettingsViewModel get() {
    // All seven providers are asked on every call, in field order. If one throws, construction
    // stops before the view model exists.
    return newInstance(routerProvider.get(), storeConfigProvider.get(), getRequiredFieldsFlowUseCaseProvider.get(), getSelectedBillingContactFlowUseCaseProvider.get(), metricaProvider.get(), authFeatureProvider.get(), authSuccessLoginProcessorProvider.get());
  }
}
