package com.yandex.pay.di.sdk;

import com.yandex.pay.InternalActivityDependencies;
import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.SessionConfig;
import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel_Factory;
import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ErrorNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.SplitInfoNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule;
import com.yandex.pay.core.auth.di.ExternalAuthModule;
import com.yandex.pay.core.network.di.SessionNetworkModule;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.remoteconfig.RemoteConfig;
import com.yandex.pay.di.activity.ExternalYPayActivityComponent;
import com.yandex.pay.di.session.ExternalSessionComponent;
import com.yandex.pay.di.ypaybutton.YPayButtonComponent;
import com.yandex.pay.domain.usecases.PaymentDataValidator;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule;
import com.yandex.pay.presentation.main.YPayActivityViewModel_Factory;
import com.yandex.pay.presentation.navigation.IntentFactory;
import com.yandex.pay.presentation.navigation.di.AuthorizationNavigationModule;
import com.yandex.pay.presentation.navigation.di.ChangeSplitCardNavigationModule;
import com.yandex.pay.presentation.navigation.di.CheckOutWebViewNavigationModule;
import com.yandex.pay.presentation.navigation.di.PaymentNavigationModule;
import com.yandex.pay.presentation.navigation.di.SplashNavigationModule;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerExternalSdkComponent  {
  /**
   * Scope for one payment session. It keeps the SDK-level component and its own module instances,
   * so every child component it creates resolves against this session.
   */
  private static final class ExternalSessionComponentImpl implements ExternalSessionComponent {
    /**
     * A named self-reference passed to child factories. Every activity or button component built
     * here shares this exact session instance and its state.
     */
    private final ExternalSessionComponentImpl externalSessionComponentImpl = this;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalAuthModule externalAuthModule;

    private C3.a_2 provideSessionConfigProvider;

    private C3.a_2 configProvider;

    private C3.a_2 sessionLifecycleObserverProvider;

    private C3.a_2 metricaProvider;

    private C3.a_2 metricaPerfomanceLoggerProvider;

    private C3.a_2 bindRemoteConfigProvider;

    private C3.a_2 contactsRepositoryImplProvider;

    private C3.a_2 bindPaymentDataValidatorProvider;

    private C3.a_2 defaultUserPaymentMethodRepositoryProvider;

    private C3.a_2 getRequiredFieldsFlowUseCaseProvider;

    private C3.a_2 plusCardRepositoryImplProvider;

    private C3.a_2 middlewaresUpdateRepositoryProvider;

    private C3.a_2 plusCardMetricaFunnelProvider;

    private C3.a_2 provideFormIdHolderProvider;

    private C3.a_2 providePayApiBaseUrl$core_network_releaseProvider;

    private C3.a_2 provideGetPublicData$base_releaseProvider;

    private C3.a_2 provideGetSplitPlans$base_releaseProvider;

    private C3.a_2 provideMerchantDataProvider;

    private C3.a_2 provideGetSplitMerchantDataUseCase$base_releaseProvider;

    private C3.a_2 provideGetOrderByUrlUseCase$base_releaseProvider;

    private C3.a_2 provideSessionBindingUseCase$base_releaseProvider;

    private C3.a_2 intentFactoryProvider;

    /**
     * The SDK component and the auth module are stored before the initialize steps run.
     */
    private ExternalSessionComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        SessionNetworkModule sessionNetworkModuleParam, ExternalAuthModule externalAuthModule,
        PaymentSessionKey paymentSessionKeyParam, BaseConfig configParam,
        InternalActivityDependencies defaultDependenciesParam,
        InternalSessionDependencies sessionDependenciesParam) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalAuthModule = externalAuthModule;
      // initialize must run before initialize2. The accessors below call get() on non-final fields
      // with no null check, so they rely on these two calls having assigned them before the
      // constructor returns.
      initialize(sessionNetworkModuleParam, externalAuthModule, paymentSessionKeyParam, configParam, defaultDependenciesParam, sessionDependenciesParam);
      initialize2(sessionNetworkModuleParam, externalAuthModule, paymentSessionKeyParam, configParam, defaultDependenciesParam, sessionDependenciesParam);
    }

    /**
     * Each call returns a fresh factory rather than a cached one. Components it builds still share
     * this session's state through the two references passed in.
     */
    @Override
    public ExternalYPayActivityComponent.Factory activityComponentFactory() {
      return new ExternalYPayActivityComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl);
    }

    @Override
    public YPayButtonComponent.Factory buttonComponentFactory() {
      return new YPayButtonComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl);
    }

    @Override
    public Metrica metrica() {
      // The field is declared without a type argument, so the result is cast here. If the binding
      // does not produce a Metrica, this fails with ClassCastException at call time, not at
      // construction.
      return (Metrica) metricaProvider.get();
    }

    @Override
    public RemoteConfig remoteConfig() {
      return (RemoteConfig) bindRemoteConfigProvider.get();
    }

    @Override
    public IntentFactory getIntentFactory() {
      return (IntentFactory) intentFactoryProvider.get();
    }

    /**
     * The session config is fixed when the session is built. Fields in this component are assigned
     * only during construction, so a different config needs a new session component.
     */
    @Override
    public SessionConfig getSessionConfig() {
      return (SessionConfig) provideSessionConfigProvider.get();
    }

    @Override
    public ISessionLifecycleObserver getSessionLifecycleObserver() {
      return (ISessionLifecycleObserver) sessionLifecycleObserverProvider.get();
    }

    @Override
    public PaymentDataValidator paymentDataValidator() {
      return (PaymentDataValidator) bindPaymentDataValidatorProvider.get();
    }
  }

  /**
   * Scope for one payment activity. It holds both parent components and one instance of each
   * navigation and feature module, so its bindings can draw on SDK-wide, session-wide and
   * activity-level objects.
   */
  private static final class ExternalYPayActivityComponentImpl extends ExternalYPayActivityComponent {
    private final CashbackNavigationModule cashbackNavigationModule;

    private final PaymentNavigationModule paymentNavigationModule;

    private final CartNavigationModule cartNavigationModule;

    private final CardListNavigationModule cardListNavigationModule;

    private final AuthorizationNavigationModule authorizationNavigationModule;

    private final AddCardNavigationModule addCardNavigationModule;

    private final BillingContactsNavigationModule billingContactsNavigationModule;

    private final ExternalLinkNavigationModule externalLinkNavigationModule;

    private final CheckOutWebViewNavigationModule checkOutWebViewNavigationModule;

    private final BottomSheetNavNavigationModule bottomSheetNavNavigationModule;

    private final SplashNavigationModule splashNavigationModule;

    private final CardBindingReturnNavigationModule cardBindingReturnNavigationModule;

    private final UserSettingsNavigationModule userSettingsNavigationModule;

    private final SplitInfoNavigationModule splitInfoNavigationModule;

    private final ErrorNavigationModule errorNavigationModule;

    private final ChangeSplitCardNavigationModule changeSplitCardNavigationModule;

    private final NfcFeatureModule nfcFeatureModule;

    private final AuthFeatureModule authFeatureModule;

    /**
     * Self-reference for children of this activity component, mirroring the session component's
     * pattern.
     */
    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl = this;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    /**
     * The session this activity belongs to. Activities created from the same session share its
     * state, while everything declared below is separate per activity component.
     */
    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private C3.a_2 paymentDataProvider;

    private C3.a_2 providesPayFlowProvider;

    private C3.a_2 factoryProvider;

    private C3.a_2 factoryProvider2;

    /**
     * Typed as the concrete factory class rather than the generic field type used elsewhere in
     * this class.
     */
    private NetworkSnackbarViewModel_Factory networkSnackbarViewModelProvider;

    private C3.a_2 finishPaymentHandlerProvider;

    private C3.a_2 restartPaymentHandlerProvider;

    private C3.a_2 snackbarDataChannelProvider;

    /**
     * Also a concrete factory type, for the activity's own view model.
     */
    private YPayActivityViewModel_Factory yPayActivityViewModelProvider;

    private C3.a_2 externalYPayActivityComponentProvider;

    private C3.a_2 splitMerchantDataCacheProvider;

    private C3.a_2 orderByUrlDetailsCacheProvider;

    private C3.a_2 paymentResultRepositoryImplProvider;

    private C3.a_2 createPaymentSheetUseCaseProvider;

    private C3.a_2 provideGetPaymentDetailsUseCaseProvider;

    private C3.a_2 getPaymentDetailsCartFlowUseCaseProvider;

    private C3.a_2 getPaymentDetailsUrlFlowUseCaseProvider;

    private C3.a_2 providePaymentDataCartFlowProvider;

    private C3.a_2 providePaymentDataUrlFlowProvider;

    /**
     * Bottom-sheet and fullscreen navigation each have three fields: an implementation, a
     * navigator holder and a router.
     */
    private C3.a_2 provideBottomSheetRouterImplProvider;

    private C3.a_2 provideBottomSheetNavigatorHolderProvider;

    private C3.a_2 provideBottomSheetRouterProvider;

    private C3.a_2 provideFullscreenRouterImplProvider;

    private C3.a_2 provideFullscreenNavigatorHolderProvider;

    private C3.a_2 provideFullscreenRouterProvider;

    private C3.a_2 renderDetailsCacheProvider;

    private C3.a_2 provideNavProviderIntoSetProvider;

    private C3.a_2 authSuccessLoginProcessorImplProvider;

    private C3.a_2 metadataCartFlowRepositoryProvider;

    private C3.a_2 metadataUrlFlowRepositoryProvider;

    private C3.a_2 orderByUrlDetailsRepositoryProvider;

    private C3.a_2 splitMerchantDataRepositoryProvider;

    private C3.a_2 renderDetailsRepositoryProvider;

    private C3.a_2 provideNavProviderIntoSetProvider2;

    private C3.a_2 setOfFeatureNavigationProvider;

    private C3.a_2 paymentSheetMemoryCacheProvider;

    private C3.a_2 paymentSheetRepositoryImplProvider;

    private C3.a_2 provideIMetadataRepositoryProvider;

    private C3.a_2 getUserDetailsUseCaseProvider;

    private C3.a_2 selectedSplitPlanRepositoryProvider;

    private C3.a_2 provideNfcFeatureFactoryIntoMapProvider;

    private C3.a_2 providePaymentProvider2;

    private C3.a_2 provideFeatureProvider5;

    private C3.a_2 provideAuthFeatureFactoryIntoMapProvider;

    private C3.a_2 providePaymentProvider;

    private C3.a_2 provideFeatureProvider2;

    private C3.a_2 providePaymentProvider3;

    private C3.a_2 provideFeatureProvider8;

    private C3.a_2 provideFeatureProvider;

    private C3.a_2 provideFeatureProvider11;

    private C3.a_2 provideFeatureProvider3;

    private C3.a_2 provideFeatureProvider6;

    private C3.a_2 provideFeatureProvider4;

    private C3.a_2 provideFeatureProvider7;

    private C3.a_2 provideFeatureProvider9;

    private C3.a_2 provideFeatureProvider12;

    private C3.a_2 provideFeatureProvider10;

    private C3.a_2 provideFeatureProvider13;

    private C3.a_2 provideAuthFeatureProvider;

    /**
     * The map, factory-map, store and holder fields come after the individual feature fields they
     * are named after.
     */
    private C3.a_2 mapOfClassOfAndFeaturesGraphProvider;

    private C3.a_2 mapOfClassOfAndFeatureFactoryProvider;

    private C3.a_2 provideFeaturesComponentsStoreProvider;

    private C3.a_2 provideFeaturesFactoriesHolderProvider;
  }
}
