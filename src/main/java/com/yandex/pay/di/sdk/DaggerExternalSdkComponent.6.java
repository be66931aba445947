package com.yandex.pay.di.sdk;

import com.yandex.pay.base.api.bolt.PaymentData;
import com.yandex.pay.base.core.usecases.paymentsheet.CreatePaymentSheetUseCase_Factory;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase_Factory;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataChannel_Factory;
import com.yandex.pay.base.data.repositories.paymentsheet.PaymentSheetMemoryCache_Factory;
import com.yandex.pay.base.data.repositories.paymentsheet.PaymentSheetRepositoryImpl_Factory;
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel_Factory;
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.navigation.api.AddCardFeature;
import com.yandex.pay.base.presentation.navigation.api.BillingContactsFeature;
import com.yandex.pay.base.presentation.navigation.api.BottomSheetNavFeature;
import com.yandex.pay.base.presentation.navigation.api.CardBindingReturnFeature;
import com.yandex.pay.base.presentation.navigation.api.CardListFeature;
import com.yandex.pay.base.presentation.navigation.api.CartFeature;
import com.yandex.pay.base.presentation.navigation.api.CashbackFeature;
import com.yandex.pay.base.presentation.navigation.api.ErrorFeature;
import com.yandex.pay.base.presentation.navigation.api.ExternalLinkFeature;
import com.yandex.pay.base.presentation.navigation.api.SplitInfoFeature;
import com.yandex.pay.base.presentation.navigation.api.UserSettingsFeature;
import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.AddCardNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BillingContactsNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.BottomSheetNavNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardBindingReturnNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CardListNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CartNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.CashbackNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.ErrorNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ErrorNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.ExternalLinkNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.SplitInfoNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.SplitInfoNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule;
import com.yandex.pay.base.presentation.navigation.di.UserSettingsNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.data.repositories.paymentresult.PaymentResultRepositoryImpl_Factory;
import com.yandex.pay.di.activity.ActivityScopeModule_Companion_ProvidesPayFlowFactory;
import com.yandex.pay.di.activity.ExternalYPayActivityComponent;
import com.yandex.pay.di.activity.NavigationModule;
import com.yandex.pay.di.activity.NavigationModule_ProvideBottomSheetNavigatorHolderFactory;
import com.yandex.pay.di.activity.NavigationModule_ProvideBottomSheetRouterFactory;
import com.yandex.pay.di.activity.NavigationModule_ProvideBottomSheetRouterImplFactory;
import com.yandex.pay.di.activity.NavigationModule_ProvideFullscreenNavigatorHolderFactory;
import com.yandex.pay.di.activity.NavigationModule_ProvideFullscreenRouterFactory;
import com.yandex.pay.di.activity.NavigationModule_ProvideFullscreenRouterImplFactory;
import com.yandex.pay.di.activity.PaymentDataModule_Companion_ProvideIMetadataRepositoryFactory;
import com.yandex.pay.di.activity.PaymentDataModule_Companion_ProvidePaymentDataCartFlowFactory;
import com.yandex.pay.di.activity.PaymentDataModule_Companion_ProvidePaymentDataUrlFlowFactory;
import com.yandex.pay.di.activity.UseCasesModule_Companion_ProvideGetPaymentDetailsUseCaseFactory;
import com.yandex.pay.di.activity.features.FeaturesModule_Companion_ProvideFeaturesComponentsStoreFactory;
import com.yandex.pay.di.activity.features.FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory;
import com.yandex.pay.di.features.auth.AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory;
import com.yandex.pay.domain.repositories.merchant.SplitMerchantDataCache_Factory;
import com.yandex.pay.domain.repositories.merchant.SplitMerchantDataRepository_Factory;
import com.yandex.pay.domain.repositories.metadata.MetadataCartFlowRepository_Factory;
import com.yandex.pay.domain.repositories.metadata.MetadataUrlFlowRepository_Factory;
import com.yandex.pay.domain.repositories.order.cart.RenderDetailsCache_Factory;
import com.yandex.pay.domain.repositories.order.cart.RenderDetailsRepository_Factory;
import com.yandex.pay.domain.repositories.order.url.OrderByUrlDetailsCache_Factory;
import com.yandex.pay.domain.repositories.order.url.OrderByUrlDetailsRepository_Factory;
import com.yandex.pay.domain.repositories.split.SelectedSplitPlanRepository_Factory;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsCartFlowUseCase_Factory;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUrlFlowUseCase_Factory;
import com.yandex.pay.feature.auth.api.AuthFeature;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule_ProvideAuthFeatureFactoryIntoMapFactory;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule_ProvideNavProviderIntoSetFactory;
import com.yandex.pay.feature.nfc.api.NfcFeature;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule_ProvideNavProviderIntoSetFactory;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule_ProvideNfcFeatureFactoryIntoMapFactory;
import com.yandex.pay.presentation.features.auth.AuthSuccessLoginProcessorImpl_Factory;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler_Factory;
import com.yandex.pay.presentation.features.paymentflow.payment.RestartPaymentHandler_Factory;
import com.yandex.pay.presentation.main.YPayActivityViewModel_Factory;
import com.yandex.pay.presentation.main.YPayActivityViewModel_Factory_Impl;
import com.yandex.pay.presentation.navigation.api.AuthorizationFeature;
import com.yandex.pay.presentation.navigation.api.ChangeSplitCardFeature;
import com.yandex.pay.presentation.navigation.api.CheckOutWebViewFeature;
import com.yandex.pay.presentation.navigation.api.PaymentFeature;
import com.yandex.pay.presentation.navigation.api.SplashFeature;
import com.yandex.pay.presentation.navigation.di.AuthorizationNavigationModule;
import com.yandex.pay.presentation.navigation.di.AuthorizationNavigationModule_ProvidePaymentFactory;
import com.yandex.pay.presentation.navigation.di.ChangeSplitCardNavigationModule;
import com.yandex.pay.presentation.navigation.di.ChangeSplitCardNavigationModule_ProvideFeatureFactory;
import com.yandex.pay.presentation.navigation.di.CheckOutWebViewNavigationModule;
import com.yandex.pay.presentation.navigation.di.CheckOutWebViewNavigationModule_ProvidePaymentFactory;
import com.yandex.pay.presentation.navigation.di.PaymentNavigationModule;
import com.yandex.pay.presentation.navigation.di.PaymentNavigationModule_ProvidePaymentFactory;
import com.yandex.pay.presentation.navigation.di.SplashNavigationModule;
import com.yandex.pay.presentation.navigation.di.SplashNavigationModule_ProvideFeatureFactory;

import dagger.internal.DaggerGenerated;

/**
 * Holds the activity-level component. Its providers get SDK-wide and session-wide dependencies
 * through static getters on ExternalSdkComponentImpl and ExternalSessionComponentImpl, called with
 * the instances held in the fields at 113 and 115.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {

  // Activity-scoped component implementation; initialize() wires its providers.
  private static final class ExternalYPayActivityComponentImpl extends ExternalYPayActivityComponent {
    private C3.a_2 paymentDataProvider;

    private C3.a_2 renderDetailsCacheProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private C3.a_2 getPaymentDetailsUrlFlowUseCaseProvider;

    private C3.a_2 orderByUrlDetailsCacheProvider;

    private C3.a_2 getPaymentDetailsCartFlowUseCaseProvider;

    private C3.a_2 createPaymentSheetUseCaseProvider;

    private C3.a_2 getUserDetailsUseCaseProvider;

    private C3.a_2 paymentSheetMemoryCacheProvider;

    private C3.a_2 splitMerchantDataCacheProvider;

    private C3.a_2 metadataUrlFlowRepositoryProvider;

    private C3.a_2 mapOfClassOfAndFeatureFactoryProvider;

    private C3.a_2 externalYPayActivityComponentProvider;

    private C3.a_2 setOfFeatureNavigationProvider;

    private C3.a_2 provideNavProviderIntoSetProvider;

    private C3.a_2 provideNavProviderIntoSetProvider2;

    /**
     * This self-reference is wrapped at 284, so the NFC and auth feature factories receive this
     * same activity component.
     */
    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl = this;

    private C3.a_2 snackbarDataChannelProvider;

    private C3.a_2 provideFeaturesFactoriesHolderProvider;

    private C3.a_2 provideGetPaymentDetailsUseCaseProvider;

    private C3.a_2 authSuccessLoginProcessorImplProvider;

    private C3.a_2 renderDetailsRepositoryProvider;

    private C3.a_2 paymentSheetRepositoryImplProvider;

    private C3.a_2 providePaymentDataCartFlowProvider;

    private C3.a_2 provideFullscreenNavigatorHolderProvider;

    private C3.a_2 provideAuthFeatureProvider;

    private C3.a_2 providePaymentDataUrlFlowProvider;

    private C3.a_2 orderByUrlDetailsRepositoryProvider;

    private C3.a_2 provideNfcFeatureFactoryIntoMapProvider;

    private C3.a_2 provideBottomSheetRouterImplProvider;

    private C3.a_2 selectedSplitPlanRepositoryProvider;

    private C3.a_2 provideFeaturesComponentsStoreProvider;

    private C3.a_2 mapOfClassOfAndFeaturesGraphProvider;

    private C3.a_2 splitMerchantDataRepositoryProvider;

    private C3.a_2 provideAuthFeatureFactoryIntoMapProvider;

    private C3.a_2 metadataCartFlowRepositoryProvider;

    private C3.a_2 restartPaymentHandlerProvider;

    private C3.a_2 provideIMetadataRepositoryProvider;

    private C3.a_2 providesPayFlowProvider;

    private C3.a_2 provideFullscreenRouterImplProvider;

    private C3.a_2 paymentResultRepositoryImplProvider;

    private C3.a_2 finishPaymentHandlerProvider;

    private C3.a_2 provideFullscreenRouterProvider;

    /**
     * This field is typed as the concrete factory, not the common provider type, because it is
     * passed to NetworkSnackbarViewModel_Factory_Impl.create at 294.
     */
    private NetworkSnackbarViewModel_Factory networkSnackbarViewModelProvider;

    /**
     * This field is typed as the concrete factory because it is passed to
     * YPayActivityViewModel_Factory_Impl.create at 292.
     */
    private YPayActivityViewModel_Factory yPayActivityViewModelProvider;

    private C3.a_2 factoryProvider;

    private C3.a_2 factoryProvider2;

    private C3.a_2 provideBottomSheetRouterProvider;

    private C3.a_2 providePaymentProvider;

    private C3.a_2 provideFeatureProvider;

    private C3.a_2 provideFeatureProvider2;

    private C3.a_2 provideFeatureProvider3;

    private C3.a_2 providePaymentProvider2;

    private C3.a_2 provideFeatureProvider4;

    private C3.a_2 provideFeatureProvider5;

    private C3.a_2 provideFeatureProvider6;

    private C3.a_2 provideFeatureProvider7;

    private C3.a_2 providePaymentProvider3;

    private C3.a_2 provideFeatureProvider8;

    private C3.a_2 provideBottomSheetNavigatorHolderProvider;

    private C3.a_2 provideFeatureProvider9;

    private C3.a_2 provideFeatureProvider10;

    private C3.a_2 provideFeatureProvider11;

    private C3.a_2 provideFeatureProvider12;

    private C3.a_2 provideFeatureProvider13;

    /**
     * Each provider captures the field values it is given at the moment it is created. A provider
     * field read before its assignment below would be passed on as null. Keep every assignment
     * after the assignments of the providers it reads. Each navigation module goes only to its own
     * feature factory. The NFC and auth modules are each used twice: once for the feature-factory
     * map and once for the navigation set. paymentDataParam is the single source for the pay-flow,
     * cart-flow, URL-flow, metadata and payment-details providers.
     */
    private void initialize(final NavigationModule navigationModuleParam,
        final CashbackNavigationModule cashbackNavigationModuleParam,
        final PaymentNavigationModule paymentNavigationModuleParam,
        final CartNavigationModule cartNavigationModuleParam,
        final CardListNavigationModule cardListNavigationModuleParam,
        final AuthorizationNavigationModule authorizationNavigationModuleParam,
        final AddCardNavigationModule addCardNavigationModuleParam,
        final BillingContactsNavigationModule billingContactsNavigationModuleParam,
        final ExternalLinkNavigationModule externalLinkNavigationModuleParam,
        final CheckOutWebViewNavigationModule checkOutWebViewNavigationModuleParam,
        final BottomSheetNavNavigationModule bottomSheetNavNavigationModuleParam,
        final SplashNavigationModule splashNavigationModuleParam,
        final CardBindingReturnNavigationModule cardBindingReturnNavigationModuleParam,
        final UserSettingsNavigationModule userSettingsNavigationModuleParam,
        final SplitInfoNavigationModule splitInfoNavigationModuleParam,
        final ErrorNavigationModule errorNavigationModuleParam,
        final ChangeSplitCardNavigationModule changeSplitCardNavigationModuleParam,
        final NfcFeatureModule nfcFeatureModuleParam, final AuthFeatureModule authFeatureModuleParam,
        final PaymentData paymentDataParam) {
      // This provider depends on nothing else in this component, so it can stay first.
      this.provideFeaturesComponentsStoreProvider = k3.c_2.c(FeaturesModule_Companion_ProvideFeaturesComponentsStoreFactory.create());
      this.provideFeatureProvider = CashbackNavigationModule_ProvideFeatureFactory.create(cashbackNavigationModuleParam);
      this.providePaymentProvider = PaymentNavigationModule_ProvidePaymentFactory.create(paymentNavigationModuleParam);
      this.provideFeatureProvider2 = CartNavigationModule_ProvideFeatureFactory.create(cartNavigationModuleParam);
      this.provideFeatureProvider3 = CardListNavigationModule_ProvideFeatureFactory.create(cardListNavigationModuleParam);
      this.providePaymentProvider2 = AuthorizationNavigationModule_ProvidePaymentFactory.create(authorizationNavigationModuleParam);
      this.provideFeatureProvider4 = AddCardNavigationModule_ProvideFeatureFactory.create(addCardNavigationModuleParam);
      this.provideFeatureProvider5 = BillingContactsNavigationModule_ProvideFeatureFactory.create(billingContactsNavigationModuleParam);
      this.provideFeatureProvider6 = ExternalLinkNavigationModule_ProvideFeatureFactory.create(externalLinkNavigationModuleParam);
      this.providePaymentProvider3 = CheckOutWebViewNavigationModule_ProvidePaymentFactory.create(checkOutWebViewNavigationModuleParam);
      this.provideFeatureProvider7 = BottomSheetNavNavigationModule_ProvideFeatureFactory.create(bottomSheetNavNavigationModuleParam);
      this.provideFeatureProvider8 = SplashNavigationModule_ProvideFeatureFactory.create(splashNavigationModuleParam);
      this.provideFeatureProvider9 = CardBindingReturnNavigationModule_ProvideFeatureFactory.create(cardBindingReturnNavigationModuleParam);
      this.provideFeatureProvider10 = UserSettingsNavigationModule_ProvideFeatureFactory.create(userSettingsNavigationModuleParam);
      this.provideFeatureProvider11 = SplitInfoNavigationModule_ProvideFeatureFactory.create(splitInfoNavigationModuleParam);
      this.provideFeatureProvider12 = ErrorNavigationModule_ProvideFeatureFactory.create(errorNavigationModuleParam);
      this.provideFeatureProvider13 = ChangeSplitCardNavigationModule_ProvideFeatureFactory.create(changeSplitCardNavigationModuleParam);
      // The argument 16 matches the sixteen entries chained after it, from CashbackFeature to
      // ChangeSplitCardFeature. Change the number and the chain together. PaymentFeature,
      // AuthorizationFeature and CheckOutWebViewFeature are keyed to the three
      // providePaymentProvider fields. The other keys use provideFeatureProvider fields.
      this.mapOfClassOfAndFeaturesGraphProvider = k3.h_2.b(16).c(CashbackFeature.class, this.provideFeatureProvider).c(PaymentFeature.class, this.providePaymentProvider).c(CartFeature.class, this.provideFeatureProvider2).c(CardListFeature.class, this.provideFeatureProvider3).c(AuthorizationFeature.class, this.providePaymentProvider2).c(AddCardFeature.class, this.provideFeatureProvider4).c(BillingContactsFeature.class, this.provideFeatureProvider5).c(ExternalLinkFeature.class, this.provideFeatureProvider6).c(CheckOutWebViewFeature.class, this.providePaymentProvider3).c(BottomSheetNavFeature.class, this.provideFeatureProvider7).c(SplashFeature.class, this.provideFeatureProvider8).c(CardBindingReturnFeature.class, this.provideFeatureProvider9).c(UserSettingsFeature.class, this.provideFeatureProvider10).c(SplitInfoFeature.class, this.provideFeatureProvider11).c(ErrorFeature.class, this.provideFeatureProvider12).c(ChangeSplitCardFeature.class, this.provideFeatureProvider13).b();
      // Both router implementations, here and at 280, get the same features map and the same
      // coroutine-scopes provider. The map must therefore be built first.
      this.provideBottomSheetRouterImplProvider = k3.c_2.c(NavigationModule_ProvideBottomSheetRouterImplFactory.create(navigationModuleParam, ExternalSdkComponentImpl.getCoroutineScopesProvider(externalSdkComponentImpl), this.mapOfClassOfAndFeaturesGraphProvider));
      // The bottom-sheet router wraps the implementation provider from 278, so 278 must run before
      // this line.
      this.provideBottomSheetRouterProvider = k3.c_2.c(NavigationModule_ProvideBottomSheetRouterFactory.create(navigationModuleParam, provideBottomSheetRouterImplProvider));
      this.provideFullscreenRouterImplProvider = k3.c_2.c(NavigationModule_ProvideFullscreenRouterImplFactory.create(navigationModuleParam, ExternalSdkComponentImpl.getCoroutineScopesProvider(externalSdkComponentImpl), this.mapOfClassOfAndFeaturesGraphProvider));
      // The fullscreen router is built from the implementation provider at 280. The same provider
      // also feeds the fullscreen navigator holder at 290.
      this.provideFullscreenRouterProvider = k3.c_2.c(NavigationModule_ProvideFullscreenRouterFactory.create(navigationModuleParam, provideFullscreenRouterImplProvider));
      // The payment data is wrapped once here and reused as paymentDataProvider at 283, 303, 308,
      // 318 and 321.
      this.paymentDataProvider = k3.e_2.a(paymentDataParam);
      this.providesPayFlowProvider = ActivityScopeModule_Companion_ProvidesPayFlowFactory.create(paymentDataProvider);
      // The component passes itself here while initialize() is still running. The factories at 285
      // and 286 therefore receive an instance whose later fields have not all been assigned yet at
      // this point.
      this.externalYPayActivityComponentProvider = k3.e_2.a(externalYPayActivityComponentImpl);
      this.provideNfcFeatureFactoryIntoMapProvider = NfcFeatureModule_ProvideNfcFeatureFactoryIntoMapFactory.create(nfcFeatureModuleParam, externalYPayActivityComponentProvider);
      this.provideAuthFeatureFactoryIntoMapProvider = AuthFeatureModule_ProvideAuthFeatureFactoryIntoMapFactory.create(authFeatureModuleParam, externalYPayActivityComponentProvider);
      // The argument 2 matches the two entries chained after it, NfcFeature and AuthFeature.
      // Change the number and the chain together.
      this.mapOfClassOfAndFeatureFactoryProvider = k3.h_2.b(2).c(NfcFeature.class, provideNfcFeatureFactoryIntoMapProvider).c(AuthFeature.class, provideAuthFeatureFactoryIntoMapProvider).b();
      // The features factories holder is built from the two-entry map at 287. It is then shared by
      // the activity view model at 291, the auth feature at 296 and the URL-flow use case at 317.
      this.provideFeaturesFactoriesHolderProvider = k3.c_2.c(FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory.create(mapOfClassOfAndFeatureFactoryProvider));
      this.snackbarDataChannelProvider = k3.c_2.c(SnackbarDataChannel_Factory.create());
      // This holder uses the same fullscreen router implementation provider as the router at 281,
      // so the two are tied to one source.
      this.provideFullscreenNavigatorHolderProvider = k3.c_2.c(NavigationModule_ProvideFullscreenNavigatorHolderFactory.create(navigationModuleParam, provideFullscreenRouterImplProvider));
      // snackbarDataChannelProvider fills two parameters of this factory, the ninth and the last.
      // Both therefore draw from one provider. The view model also needs the routers and the
      // holders from 281, 288, 289 and 290, so those lines run first.
      this.yPayActivityViewModelProvider = YPayActivityViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), providesPayFlowProvider, ExternalSessionComponentImpl.getBoltTypeHolderProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvideFormIdHolderProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaPerfomanceLoggerProvider(externalSessionComponentImpl), provideFeaturesFactoriesHolderProvider, provideFullscreenRouterProvider, snackbarDataChannelProvider, provideFullscreenNavigatorHolderProvider, ExternalSessionComponentImpl.getAuthFacadeProvider(externalSessionComponentImpl), snackbarDataChannelProvider);
      this.factoryProvider = YPayActivityViewModel_Factory_Impl.create(yPayActivityViewModelProvider);
      // The network snackbar view model shares the fullscreen router provider with the activity
      // view model.
      this.networkSnackbarViewModelProvider = NetworkSnackbarViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), provideFullscreenRouterProvider, ExternalSdkComponentImpl.getConnectivityManagerHolderProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getNetworkConnectionProvider(externalSdkComponentImpl));
      this.factoryProvider2 = NetworkSnackbarViewModel_Factory_Impl.create(networkSnackbarViewModelProvider);
      this.authSuccessLoginProcessorImplProvider = AuthSuccessLoginProcessorImpl_Factory.create(provideFullscreenRouterProvider, providesPayFlowProvider);
      // The auth feature is taken from the features factories holder, not from the auth module
      // directly. It therefore depends on 288.
      this.provideAuthFeatureProvider = k3.c_2.c(AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory.create(provideFeaturesFactoriesHolderProvider));
      // This holder uses the same bottom-sheet router implementation provider as the router at
      // 279.
      this.provideBottomSheetNavigatorHolderProvider = k3.c_2.c(NavigationModule_ProvideBottomSheetNavigatorHolderFactory.create(navigationModuleParam, provideBottomSheetRouterImplProvider));
      this.provideNavProviderIntoSetProvider = NfcFeatureModule_ProvideNavProviderIntoSetFactory.create(nfcFeatureModuleParam);
      this.provideNavProviderIntoSetProvider2 = AuthFeatureModule_ProvideNavProviderIntoSetFactory.create(authFeatureModuleParam);
      // The arguments 2 and 0 go with the two entries chained after it, the NFC and the auth
      // navigation providers. Change them together with the chain.
      this.setOfFeatureNavigationProvider = k3.m_2.a(2, 0).a(provideNavProviderIntoSetProvider).a(provideNavProviderIntoSetProvider2).c();
      this.paymentResultRepositoryImplProvider = k3.c_2.c(PaymentResultRepositoryImpl_Factory.create());
      // The finish handler and the restart handler at 312 both use the payment result repository
      // created at 301.
      this.finishPaymentHandlerProvider = k3.c_2.c(FinishPaymentHandler_Factory.create(provideFullscreenRouterProvider, ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), paymentResultRepositoryImplProvider, ExternalSdkComponentImpl.getPaymentCallbacksProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getSdkSettingsProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getPaymentSessionProvider(externalSessionComponentImpl)));
      // The cart-flow payment data comes from the same paymentDataProvider as the URL-flow data at
      // 308.
      this.providePaymentDataCartFlowProvider = k3.c_2.c(PaymentDataModule_Companion_ProvidePaymentDataCartFlowFactory.create(paymentDataProvider));
      this.createPaymentSheetUseCaseProvider = CreatePaymentSheetUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getPaymentSheetApiProvider(externalSessionComponentImpl));
      this.paymentSheetMemoryCacheProvider = k3.c_2.c(PaymentSheetMemoryCache_Factory.create());
      this.paymentSheetRepositoryImplProvider = k3.c_2.c(PaymentSheetRepositoryImpl_Factory.create(providePaymentDataCartFlowProvider, createPaymentSheetUseCaseProvider, paymentSheetMemoryCacheProvider));
      this.orderByUrlDetailsCacheProvider = k3.c_2.c(OrderByUrlDetailsCache_Factory.create());
      this.providePaymentDataUrlFlowProvider = k3.c_2.c(PaymentDataModule_Companion_ProvidePaymentDataUrlFlowFactory.create(paymentDataProvider));
      // This repository reads the cache at 307 and the URL-flow data at 308. The URL-flow use case
      // at 317 and the URL metadata repository at 320 both depend on it.
      this.orderByUrlDetailsRepositoryProvider = k3.c_2.c(OrderByUrlDetailsRepository_Factory.create(orderByUrlDetailsCacheProvider, ExternalSessionComponentImpl.getOrderByUrlApiProvider(externalSessionComponentImpl), providePaymentDataUrlFlowProvider));
      this.renderDetailsCacheProvider = k3.c_2.c(RenderDetailsCache_Factory.create());
      // This repository needs the payment sheet repository from 306 in addition to its own cache
      // from 310.
      this.renderDetailsRepositoryProvider = k3.c_2.c(RenderDetailsRepository_Factory.create(ExternalSessionComponentImpl.getRenderApiProvider(externalSessionComponentImpl), renderDetailsCacheProvider, paymentSheetRepositoryImplProvider));
      this.restartPaymentHandlerProvider = k3.c_2.c(RestartPaymentHandler_Factory.create(provideFullscreenRouterProvider, paymentResultRepositoryImplProvider, ExternalSessionComponentImpl.getProvideFormIdHolderProvider(externalSessionComponentImpl)));
      // The cart-flow use case reads the payment sheet repository from 306 and the render
      // repository from 311. Everything else it needs comes from the session and SDK getters.
      this.getPaymentDetailsCartFlowUseCaseProvider = GetPaymentDetailsCartFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), paymentSheetRepositoryImplProvider, ExternalSessionComponentImpl.getCardsRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getCashbackRepositoryProvider(externalSessionComponentImpl), renderDetailsRepositoryProvider, ExternalSessionComponentImpl.getSplitPlansRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMerchantDataSourceProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getPaymentMethodsRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl));
      this.splitMerchantDataCacheProvider = k3.c_2.c(SplitMerchantDataCache_Factory.create());
      this.splitMerchantDataRepositoryProvider = k3.c_2.c(SplitMerchantDataRepository_Factory.create(splitMerchantDataCacheProvider, ExternalSessionComponentImpl.getSplitMerchantApiProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMerchantDataSourceProvider(externalSessionComponentImpl)));
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserRepositoryProvider(externalSessionComponentImpl));
      // The URL-flow use case reads the holder from 288, the order repository from 309, the split
      // merchant repository from 315 and the user details use case from 316. Those lines must all
      // run before this one.
      this.getPaymentDetailsUrlFlowUseCaseProvider = GetPaymentDetailsUrlFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideFeaturesFactoriesHolderProvider, ExternalSessionComponentImpl.getCardsRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getCashbackRepositoryProvider(externalSessionComponentImpl), orderByUrlDetailsRepositoryProvider, ExternalSessionComponentImpl.getSplitPlansRepositoryProvider(externalSessionComponentImpl), splitMerchantDataRepositoryProvider, ExternalSessionComponentImpl.getMerchantDataSourceProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getPaymentMethodsRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getPaymentOptionsProvider(externalSessionComponentImpl), getUserDetailsUseCaseProvider, ExternalSessionComponentImpl.getContactsRepositoryProvider(externalSessionComponentImpl));
      // This factory receives the payment data together with both the cart-flow and the URL-flow
      // use cases. Both of those must already be assigned at 313 and 317.
      this.provideGetPaymentDetailsUseCaseProvider = UseCasesModule_Companion_ProvideGetPaymentDetailsUseCaseFactory.create(paymentDataProvider, getPaymentDetailsCartFlowUseCaseProvider, getPaymentDetailsUrlFlowUseCaseProvider);
      this.metadataCartFlowRepositoryProvider = k3.c_2.c(MetadataCartFlowRepository_Factory.create(paymentSheetRepositoryImplProvider));
      this.metadataUrlFlowRepositoryProvider = k3.c_2.c(MetadataUrlFlowRepository_Factory.create(orderByUrlDetailsRepositoryProvider));
      // The metadata factory receives the payment data together with both the cart and the URL
      // metadata repositories from 319 and 320. Those two lines must therefore run before it.
      this.provideIMetadataRepositoryProvider = k3.c_2.c(PaymentDataModule_Companion_ProvideIMetadataRepositoryFactory.create(paymentDataProvider, metadataCartFlowRepositoryProvider, metadataUrlFlowRepositoryProvider));
      this.selectedSplitPlanRepositoryProvider = k3.c_2.c(SelectedSplitPlanRepository_Factory.create());
    }
  }
}
