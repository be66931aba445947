package com.yandex.pay.di.sdk;

import com.yandex.pay.InternalActivityDependencies;
import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.core.usecases.contacts.GetContactsStateFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.RefreshContactsUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.ValidateContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase_Factory;
import com.yandex.pay.base.core.usecases.order.GetRequiredFieldsFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.AwaitSettingsUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.GetSettingsStateFlowUseCase_Factory;
import com.yandex.pay.base.data.contracts.session.SessionLifecycleObserver_Factory;
import com.yandex.pay.base.data.middleware.MiddlewareBinderImpl_Factory;
import com.yandex.pay.base.data.middleware.TriggerUpdateMiddleware_Factory;
import com.yandex.pay.base.data.middleware.UpdateBillingContactsMiddleware_Factory;
import com.yandex.pay.base.data.middleware.UpdateSettingsMiddleware_Factory;
import com.yandex.pay.base.data.middleware.UpdateUserPaymentMethodsMiddleware_Factory;
import com.yandex.pay.base.data.middleware.authtoken.UserContactsMiddleware_Factory;
import com.yandex.pay.base.data.middleware.authtoken.UserDetailsMiddleware_Factory;
import com.yandex.pay.base.data.middleware.authtoken.UserSettingsMiddleware_Factory;
import com.yandex.pay.base.data.middleware.event.MiddlewareEventRepository_Factory;
import com.yandex.pay.base.data.middleware.event.SharedEventsMiddleware_Factory;
import com.yandex.pay.base.data.middleware.update.MiddlewaresUpdateRepository_Factory;
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository_Factory;
import com.yandex.pay.base.data.repositories.cards.UserCardsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.cards.UserSbpTokensRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.cashback.ButtonCashbackRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.contacts.BillingContactsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.contacts.ContactsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.order.RequiredFieldsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.settings.UserSettingsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.user.UserDetailsRepositoryImpl_Factory;
import com.yandex.pay.base.network.converters.AuthMethodConverter_Factory;
import com.yandex.pay.base.network.converters.BankLogosConverter_Factory;
import com.yandex.pay.base.network.converters.CardConverter_Factory;
import com.yandex.pay.base.network.converters.CardNetworkConverter_Factory;
import com.yandex.pay.base.network.converters.UserCardConverter_Factory;
import com.yandex.pay.base.network.converters.UserContactConverter_Factory;
import com.yandex.pay.base.network.converters.UserSettingsConverter_Factory;
import com.yandex.pay.base.network.converters.YaBankConverter_Factory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetBankLogosUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetButtonCashbackUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetContactsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetUserCardsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetUserDetailsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetUserSettingsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesUpdateUserSettingsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.usecases.cards.BackendGetBankLogosUseCase_Factory;
import com.yandex.pay.base.network.usecases.cards.BackendGetUserPaymentMethodsUseCase_Factory;
import com.yandex.pay.base.network.usecases.cashback.BackendGetButtonCashbackUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendGetContactsUseCase_Factory;
import com.yandex.pay.base.network.usecases.publicdata.BackendGetPublicDataUseCase_Factory;
import com.yandex.pay.base.network.usecases.url.BackendGetMerchantIdByUrlUseCase_Factory;
import com.yandex.pay.base.network.usecases.user.BackendGetUserDetailsUseCase_Factory;
import com.yandex.pay.base.network.usecases.user.BackendGetUserSettingsUseCase_Factory;
import com.yandex.pay.base.network.usecases.user.BackendUpdateUserSettingsUseCase_Factory;
import com.yandex.pay.core.auth.di.ExternalAuthModule;
import com.yandex.pay.core.auth.di.ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory;
import com.yandex.pay.core.auth.di.ExternalAuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory;
import com.yandex.pay.core.auth.repository.AuthTokenFileCache_Factory;
import com.yandex.pay.core.auth.repository.AuthTokenMemoryCache_Factory;
import com.yandex.pay.core.auth.repository.ExternalAuthFacadeImpl_Factory;
import com.yandex.pay.core.auth.repository.ExternalAuthTokenRepository_Factory;
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentNetwork_Factory;
import com.yandex.pay.core.network.api.pay.YPayApiImpl_Factory;
import com.yandex.pay.core.network.api.pay.YPayNetwork_Factory;
import com.yandex.pay.core.network.api.trust.TrustNetwork_Factory;
import com.yandex.pay.core.network.common.NetworkFacade_Factory;
import com.yandex.pay.core.network.common.NetworkName;
import com.yandex.pay.core.network.di.SessionNetworkModule;
import com.yandex.pay.core.network.di.SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideAuthOkHttpClient$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideMobilePaymentApiBaseUrl$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideNoAuthOkHttpClient$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvidePayApiBaseUrl$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideSslContentCreator$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideTrustApiBaseUrl$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideYPayApi$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_RequestsLogger$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_TrustNetwork$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_YpayNetwork$core_network_releaseFactory;
import com.yandex.pay.core.network.di.mapkeys.OkHttpClientKey;
import com.yandex.pay.core.network.interceptor.AuthInterceptor_Factory;
import com.yandex.pay.core.network.interceptor.FormIdInterceptor_Factory;
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor_Factory;
import com.yandex.pay.core.network.interceptor.VersionInterceptor_Factory;
import com.yandex.pay.core.network.metrica.BaseRequestsLogger_Factory;
import com.yandex.pay.core.network.session.FormIdGenerator_Factory;
import com.yandex.pay.core.network.tools.NetworkDrawableLoader_Factory;
import com.yandex.pay.data.metrica.BoltTypeHolder_Factory;
import com.yandex.pay.data.metrica.MetricaImpl_Factory;
import com.yandex.pay.data.remoteconfig.RemoteConfigImpl_Factory;
import com.yandex.pay.di.session.ExternalSessionComponent;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideFormIdHolderFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideMerchantDataFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideSessionConfigFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideSessionIdFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideSharedPreferencesFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideYPayApiEnvironmentFactory;
import com.yandex.pay.domain.usecases.PaymentDataValidatorImpl_Factory;
import com.yandex.pay.domain.usecases.session.SessionEventsHandlerImpl_Factory;
import com.yandex.pay.presentation.navigation.IntentFactory_Factory;
import com.yandex.pay.session.SessionIdGenerator_Factory;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerExternalSdkComponent {

    private static final class ExternalSessionComponentImpl implements ExternalSessionComponent {
        private C3.a_2 authInterceptorProvider;
        private C3.a_2 authTokenFileCacheProvider;
        private C3.a_2 authTokenMemoryCacheProvider;
        private C3.a_2 awaitSettingsUseCaseProvider;
        private C3.a_2 backendGetBankLogosUseCaseProvider;
        private C3.a_2 backendGetButtonCashbackUseCaseProvider;
        private C3.a_2 backendGetContactsUseCaseProvider;
        private C3.a_2 backendGetMerchantIdByUrlUseCaseProvider;
        private C3.a_2 backendGetPublicDataUseCaseProvider;
        private C3.a_2 backendGetUserDetailsUseCaseProvider;
        private C3.a_2 backendGetUserPaymentMethodsUseCaseProvider;
        private C3.a_2 backendGetUserSettingsUseCaseProvider;
        private C3.a_2 backendUpdateUserSettingsUseCaseProvider;
        private C3.a_2 baseRequestsLoggerProvider;
        private C3.a_2 billingContactsRepositoryImplProvider;
        private C3.a_2 bindPaymentDataValidatorProvider;
        private C3.a_2 bindRemoteConfigProvider;
        private C3.a_2 boltTypeHolderProvider;
        private C3.a_2 buttonCashbackRepositoryImplProvider;
        private C3.a_2 cardConverterProvider;
        private C3.a_2 configProvider;
        private C3.a_2 contactsRepositoryImplProvider;
        private C3.a_2 defaultUserPaymentMethodRepositoryProvider;
        private C3.a_2 externalAuthFacadeImplProvider;
        private C3.a_2 externalAuthTokenRepositoryProvider;
        private C3.a_2 formIdGeneratorProvider;
        private C3.a_2 formIdInterceptorProvider;
        private C3.a_2 getContactsStateFlowUseCaseProvider;
        private C3.a_2 getRequiredFieldsFlowUseCaseProvider;
        private C3.a_2 getSettingsStateFlowUseCaseProvider;
        private C3.a_2 intentFactoryProvider;
        private C3.a_2 internalActivityDependenciesProvider;
        private C3.a_2 internalSessionDependenciesProvider;
        private C3.a_2 mapOfAuthorizationAndOkHttpClientProvider;
        private C3.a_2 mapOfNetworkNameAndNetworkProvider;
        private C3.a_2 metricaImplProvider;
        private C3.a_2 metricaProvider;
        private C3.a_2 middlewareBinderImplProvider;
        private C3.a_2 middlewareEventRepositoryProvider;
        private C3.a_2 middlewaresUpdateRepositoryProvider;
        private C3.a_2 mobilePaymentNetwork$core_network_releaseProvider;
        private C3.a_2 mobilePaymentNetworkProvider;
        private C3.a_2 networkDrawableLoaderProvider;
        private C3.a_2 networkFacadeProvider;
        private C3.a_2 paymentDataValidatorImplProvider;
        private C3.a_2 provideAuthOkHttpClient$core_network_releaseProvider;
        private C3.a_2 provideFormIdHolderProvider;
        private C3.a_2 provideGetMerchantIdByUrlUseCase$base_releaseProvider;
        private C3.a_2 provideGetPublicData$base_releaseProvider;
        private C3.a_2 provideMerchantDataProvider;
        private C3.a_2 provideMobilePaymentApiBaseUrl$core_network_releaseProvider;
        private C3.a_2 provideNoAuthOkHttpClient$core_network_releaseProvider;
        private C3.a_2 providePayApiBaseUrl$core_network_releaseProvider;
        private C3.a_2 provideSessionConfigProvider;
        private C3.a_2 provideSessionIdProvider;
        private C3.a_2 provideSharedPreferencesProvider;
        private C3.a_2 provideSslContentCreator$core_network_releaseProvider;
        private C3.a_2 provideTrustApiBaseUrl$core_network_releaseProvider;
        private C3.a_2 provideYPayApi$core_network_releaseProvider;
        private C3.a_2 provideYPayApiEnvironmentProvider;
        private C3.a_2 providesGetBankLogosUseCase$base_releaseProvider;
        private C3.a_2 providesGetButtonCashbackUseCase$base_releaseProvider;
        private C3.a_2 providesGetContactsUseCase$base_releaseProvider;
        private C3.a_2 providesGetUserCardsUseCase$base_releaseProvider;
        private C3.a_2 providesGetUserDetailsUseCase$base_releaseProvider;
        private C3.a_2 providesGetUserSettingsUseCase$base_releaseProvider;
        private C3.a_2 providesIAuthFacade$core_auth_releaseProvider;
        private C3.a_2 providesIAuthTokenRepository$core_auth_releaseProvider;
        private C3.a_2 providesUpdateUserSettingsUseCase$base_releaseProvider;
        private C3.a_2 refreshContactsUseCaseProvider;
        private C3.a_2 remoteConfigImplProvider;
        private C3.a_2 requestsLogger$core_network_releaseProvider;

        // Wires the session-scoped providers in dependency order.
        private void initialize(final SessionNetworkModule sessionNetworkModuleParam, final ExternalAuthModule externalAuthModuleParam, final PaymentSessionKey sessionKeyParam, final BaseConfig configParam, final InternalActivityDependencies internalActivityDependenciesParam, final InternalSessionDependencies internalSessionDependenciesParam) {
            // The session key and the config go in first because many later factories read them.
            // Config feeds merchant data, the environment, the session config, the payment-method
            // middleware and the payment data validator.
            this.sessionKeyProvider = k3.e_2.a(sessionKeyParam);
            this.configProvider = k3.e_2.a(configParam);
            // Merchant data is derived only from the config. The session id generator and the
            // cashback repository both read it.
            this.provideMerchantDataProvider = k3.c_2.c(SessionModule_Companion_ProvideMerchantDataFactory.create(configProvider));
            this.sessionIdGeneratorProvider = SessionIdGenerator_Factory.create(provideMerchantDataProvider);
            this.internalSessionDependenciesProvider = k3.e_2.b(internalSessionDependenciesParam);
            // The session id comes from the generator plus the internal session dependencies. The
            // same provider object goes to the intent factory, the form id generator, the session
            // id interceptor, metrica and the session config, so all of them read one source.
            this.provideSessionIdProvider = k3.c_2.c(SessionModule_Companion_ProvideSessionIdFactory.create(sessionIdGeneratorProvider, internalSessionDependenciesProvider));
            this.internalActivityDependenciesProvider = k3.e_2.b(internalActivityDependenciesParam);
            // The intent factory needs the session key, config, session id and activity
            // dependencies, so it can only be built after all four exist.
            this.intentFactoryProvider = k3.c_2.c(IntentFactory_Factory.create(sessionKeyProvider, configProvider, provideSessionIdProvider, internalActivityDependenciesProvider));
            // The form id generator is built from the session id, so the form id holder cannot
            // come before the session id provider.
            this.formIdGeneratorProvider = FormIdGenerator_Factory.create(provideSessionIdProvider);
            this.provideFormIdHolderProvider = k3.c_2.c(SessionModule_Companion_ProvideFormIdHolderFactory.create(formIdGeneratorProvider));
            this.boltTypeHolderProvider = k3.c_2.c(BoltTypeHolder_Factory.create());
            // Metrica gets the same session id and form id holder providers that the network
            // interceptors get below. Its inputs also include the merchant data, the bolt type
            // holder and the component's context and reporter.
            this.metricaImplProvider = MetricaImpl_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), provideMerchantDataProvider, ExternalSdkComponentImpl.getMetricaReporterProvider(externalSdkComponentImpl), provideSessionIdProvider, provideFormIdHolderProvider, boltTypeHolderProvider);
            this.metricaProvider = k3.c_2.c(metricaImplProvider);
            this.authTokenMemoryCacheProvider = k3.c_2.c(AuthTokenMemoryCache_Factory.create());
            // The API environment is derived from the config. The shared preferences and all three
            // base URLs below depend on it.
            this.provideYPayApiEnvironmentProvider = k3.c_2.c(SessionModule_Companion_ProvideYPayApiEnvironmentFactory.create(configProvider));
            // Shared preferences are chosen from the context together with the environment, so
            // this has to follow the environment line.
            this.provideSharedPreferencesProvider = k3.c_2.c(SessionModule_Companion_ProvideSharedPreferencesFactory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), provideYPayApiEnvironmentProvider));
            this.authTokenFileCacheProvider = k3.c_2.c(AuthTokenFileCache_Factory.create(provideSharedPreferencesProvider));
            this.externalAuthTokenRepositoryProvider = k3.c_2.c(ExternalAuthTokenRepository_Factory.create(authTokenMemoryCacheProvider, authTokenFileCacheProvider));
            // The token repository and the auth facade are both resolved through the
            // ExternalAuthModule instance passed into this method. Whatever that module returns is
            // what the auth interceptor, the network facade and the middlewares receive.
            this.providesIAuthTokenRepository$core_auth_releaseProvider = ExternalAuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory.create(externalAuthModuleParam, externalAuthTokenRepositoryProvider);
            this.externalAuthFacadeImplProvider = k3.c_2.c(ExternalAuthFacadeImpl_Factory.create(providesIAuthTokenRepository$core_auth_releaseProvider));
            // This auth facade provider is shared by the auth interceptor, the network facade, the
            // payment-method middleware, the shared events middleware and the cashback repository.
            this.providesIAuthFacade$core_auth_releaseProvider = ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory.create(externalAuthModuleParam, externalAuthFacadeImplProvider);
            this.userCardsRepositoryImplProvider = k3.c_2.c(UserCardsRepositoryImpl_Factory.create());
            this.userSbpTokensRepositoryImplProvider = k3.c_2.c(UserSbpTokensRepositoryImpl_Factory.create());
            this.defaultUserPaymentMethodRepositoryProvider = k3.c_2.c(DefaultUserPaymentMethodRepository_Factory.create());
            // The card converter is assembled from three converter factories with no inputs: auth
            // method, card network and bank.
            this.cardConverterProvider = CardConverter_Factory.create(AuthMethodConverter_Factory.create(), CardNetworkConverter_Factory.create(), YaBankConverter_Factory.create());
            // The Pay, Trust and MobilePayment base URLs each come from the network module and the
            // environment. Changing the environment therefore changes all three.
            this.providePayApiBaseUrl$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvidePayApiBaseUrl$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
            this.provideSslContentCreator$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideSslContentCreator$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
            this.authInterceptorProvider = AuthInterceptor_Factory.create(providesIAuthFacade$core_auth_releaseProvider);
            this.sessionIdInterceptorProvider = SessionIdInterceptor_Factory.create(provideSessionIdProvider);
            this.formIdInterceptorProvider = FormIdInterceptor_Factory.create(provideFormIdHolderProvider);
            // The version interceptor needs only the component's context.
            this.versionInterceptorProvider = VersionInterceptor_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl));
            // The SSL content creator and all four interceptors must exist before either client is
            // built. Both clients share the same SSL content creator provider.
            this.provideAuthOkHttpClient$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideAuthOkHttpClient$core_network_releaseFactory.create(sessionNetworkModuleParam, provideSslContentCreator$core_network_releaseProvider, authInterceptorProvider, sessionIdInterceptorProvider, formIdInterceptorProvider, versionInterceptorProvider));
            this.provideNoAuthOkHttpClient$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideNoAuthOkHttpClient$core_network_releaseFactory.create(sessionNetworkModuleParam, provideSslContentCreator$core_network_releaseProvider, sessionIdInterceptorProvider, formIdInterceptorProvider, versionInterceptorProvider));
            // This map has two entries. Authorization.YES maps to the auth client and
            // Authorization.NO maps to the no-auth client. Every network below receives the whole
            // map, not a single client. The number passed in equals the entry count.
            this.mapOfAuthorizationAndOkHttpClientProvider = k3.h_2.b(2).c(OkHttpClientKey.Authorization.YES, provideAuthOkHttpClient$core_network_releaseProvider).c(OkHttpClientKey.Authorization.NO, provideNoAuthOkHttpClient$core_network_releaseProvider).b();
            // YPay, Trust and MobilePayment networks each take their own base URL but share the
            // client map and the serializer.
            this.yPayNetworkProvider = YPayNetwork_Factory.create(providePayApiBaseUrl$core_network_releaseProvider, mapOfAuthorizationAndOkHttpClientProvider, ExternalSdkComponentImpl.getSerializerProvider(externalSdkComponentImpl));
            this.ypayNetwork$core_network_releaseProvider = SessionNetworkModule_YpayNetwork$core_network_releaseFactory.create(sessionNetworkModuleParam, yPayNetworkProvider);
            this.provideTrustApiBaseUrl$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideTrustApiBaseUrl$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
            this.trustNetworkProvider = TrustNetwork_Factory.create(provideTrustApiBaseUrl$core_network_releaseProvider, mapOfAuthorizationAndOkHttpClientProvider, ExternalSdkComponentImpl.getSerializerProvider(externalSdkComponentImpl));
            this.trustNetwork$core_network_releaseProvider = SessionNetworkModule_TrustNetwork$core_network_releaseFactory.create(sessionNetworkModuleParam, trustNetworkProvider);
            this.provideMobilePaymentApiBaseUrl$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideMobilePaymentApiBaseUrl$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
            this.mobilePaymentNetworkProvider = MobilePaymentNetwork_Factory.create(provideMobilePaymentApiBaseUrl$core_network_releaseProvider, mapOfAuthorizationAndOkHttpClientProvider, ExternalSdkComponentImpl.getSerializerProvider(externalSdkComponentImpl));
            // Unlike the Pay and Trust bindings, the MobilePayment network binding is wrapped in
            // k3.c_2.c.
            this.mobilePaymentNetwork$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory.create(sessionNetworkModuleParam, mobilePaymentNetworkProvider));
            // This map has three entries keyed by NetworkName: Pay, Trust and MobPayment. The
            // number passed equals the entry count, so adding a network means adding an entry here
            // too.
            this.mapOfNetworkNameAndNetworkProvider = k3.h_2.b(3).c(NetworkName.Pay, ypayNetwork$core_network_releaseProvider).c(NetworkName.Trust, trustNetwork$core_network_releaseProvider).c(NetworkName.MobPayment, mobilePaymentNetwork$core_network_releaseProvider).b();
            // The network facade combines the dispatchers, connectivity, the network map and the
            // auth facade, so it can only be built once all three networks are in the map.
            this.networkFacadeProvider = NetworkFacade_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getConnectivityProvider(externalSdkComponentImpl), mapOfNetworkNameAndNetworkProvider, providesIAuthFacade$core_auth_releaseProvider);
            this.baseRequestsLoggerProvider = BaseRequestsLogger_Factory.create(metricaProvider);
            // The requests logger wraps metrica, so metrica has to exist before the API and every
            // backend use case that uses it.
            this.requestsLogger$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_RequestsLogger$core_network_releaseFactory.create(sessionNetworkModuleParam, baseRequestsLoggerProvider));
            this.yPayApiImplProvider = YPayApiImpl_Factory.create(networkFacadeProvider, requestsLogger$core_network_releaseProvider, ExternalSdkComponentImpl.getPollingOptionsProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getSerializerProvider(externalSdkComponentImpl));
            this.provideYPayApi$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideYPayApi$core_network_releaseFactory.create(sessionNetworkModuleParam, yPayApiImplProvider));
            // Each backend use case is exposed through a NetworkMediationModule provide method.
            // Consumers receive that provider, not the backend one.
            this.backendGetUserPaymentMethodsUseCaseProvider = BackendGetUserPaymentMethodsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), cardConverterProvider, provideYPayApi$core_network_releaseProvider);
            this.providesGetUserCardsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetUserCardsUseCase$base_releaseFactory.create(backendGetUserPaymentMethodsUseCaseProvider);
            this.backendGetBankLogosUseCaseProvider = BackendGetBankLogosUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), BankLogosConverter_Factory.create(), provideYPayApi$core_network_releaseProvider);
            this.providesGetBankLogosUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetBankLogosUseCase$base_releaseFactory.create(backendGetBankLogosUseCaseProvider);
            this.userSettingsRepositoryImplProvider = k3.c_2.c(UserSettingsRepositoryImpl_Factory.create());
            this.getSettingsStateFlowUseCaseProvider = GetSettingsStateFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), userSettingsRepositoryImplProvider);
            // Awaiting settings is built on the settings state flow, which reads the user settings
            // repository. The payment-method middleware and the billing-contacts middleware both
            // take this provider.
            this.awaitSettingsUseCaseProvider = AwaitSettingsUseCase_Factory.create(getSettingsStateFlowUseCaseProvider, ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl));
            // The payment-method middleware needs the coroutine scope, the auth facade, the cards,
            // SBP token and default-method repositories, the card and bank-logo use cases,
            // settings await, a user card converter and the config.
            this.updateUserPaymentMethodsMiddlewareProvider = k3.c_2.c(UpdateUserPaymentMethodsMiddleware_Factory.create(ExternalSdkComponentImpl.getCoroutineScopeProvider(externalSdkComponentImpl), providesIAuthFacade$core_auth_releaseProvider, userCardsRepositoryImplProvider, userSbpTokensRepositoryImplProvider, defaultUserPaymentMethodRepositoryProvider, providesGetUserCardsUseCase$base_releaseProvider, providesGetBankLogosUseCase$base_releaseProvider, awaitSettingsUseCaseProvider, UserCardConverter_Factory.create(), configProvider));
            this.middlewareEventRepositoryProvider = k3.c_2.c(MiddlewareEventRepository_Factory.create());
            // The trigger middleware wraps the payment-method middleware and the event repository,
            // so both must be assigned before this line.
            this.triggerUpdateMiddlewareProvider = k3.c_2.c(TriggerUpdateMiddleware_Factory.create(updateUserPaymentMethodsMiddlewareProvider, middlewareEventRepositoryProvider));
            this.userDetailsRepositoryImplProvider = k3.c_2.c(UserDetailsRepositoryImpl_Factory.create());
            this.networkDrawableLoaderProvider = NetworkDrawableLoader_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl));
            this.backendGetUserDetailsUseCaseProvider = BackendGetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, networkDrawableLoaderProvider);
            this.providesGetUserDetailsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetUserDetailsUseCase$base_releaseFactory.create(backendGetUserDetailsUseCaseProvider);
            this.userDetailsMiddlewareProvider = k3.c_2.c(UserDetailsMiddleware_Factory.create(userDetailsRepositoryImplProvider, providesGetUserDetailsUseCase$base_releaseProvider, ExternalSdkComponentImpl.getUserDetailsDependencyProvider(externalSdkComponentImpl), middlewareEventRepositoryProvider));
            this.backendGetUserSettingsUseCaseProvider = BackendGetUserSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), UserSettingsConverter_Factory.create(), provideYPayApi$core_network_releaseProvider);
            this.providesGetUserSettingsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetUserSettingsUseCase$base_releaseFactory.create(backendGetUserSettingsUseCaseProvider);
            this.userSettingsMiddlewareProvider = k3.c_2.c(UserSettingsMiddleware_Factory.create(userSettingsRepositoryImplProvider, providesGetUserSettingsUseCase$base_releaseProvider, middlewareEventRepositoryProvider));
            this.contactsRepositoryImplProvider = k3.c_2.c(ContactsRepositoryImpl_Factory.create());
            this.backendGetContactsUseCaseProvider = BackendGetContactsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), UserContactConverter_Factory.create(), provideYPayApi$core_network_releaseProvider);
            this.providesGetContactsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetContactsUseCase$base_releaseFactory.create(backendGetContactsUseCaseProvider);
            this.refreshContactsUseCaseProvider = RefreshContactsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), contactsRepositoryImplProvider, providesGetContactsUseCase$base_releaseProvider);
            this.userContactsMiddlewareProvider = k3.c_2.c(UserContactsMiddleware_Factory.create(contactsRepositoryImplProvider, refreshContactsUseCaseProvider, middlewareEventRepositoryProvider));
            this.getContactsStateFlowUseCaseProvider = GetContactsStateFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), contactsRepositoryImplProvider);
            this.requiredFieldsRepositoryImplProvider = k3.c_2.c(RequiredFieldsRepositoryImpl_Factory.create());
            this.getRequiredFieldsFlowUseCaseProvider = GetRequiredFieldsFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), requiredFieldsRepositoryImplProvider);
            this.validatePhoneUseCaseProvider = ValidatePhoneUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl));
            this.validateEmailUseCaseProvider = ValidateEmailUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl));
            // Contact validation is built from the phone and email validators, so both come first.
            this.validateContactUseCaseProvider = ValidateContactUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), validatePhoneUseCaseProvider, validateEmailUseCaseProvider);
            this.billingContactsRepositoryImplProvider = k3.c_2.c(BillingContactsRepositoryImpl_Factory.create());
            // Billing contacts combine the contacts flow, the required fields flow, settings await
            // and the contact validator, and write into the billing contacts repository.
            this.updateBillingContactsMiddlewareProvider = k3.c_2.c(UpdateBillingContactsMiddleware_Factory.create(getContactsStateFlowUseCaseProvider, getRequiredFieldsFlowUseCaseProvider, awaitSettingsUseCaseProvider, validateContactUseCaseProvider, billingContactsRepositoryImplProvider));
            this.backendUpdateUserSettingsUseCaseProvider = BackendUpdateUserSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, UserSettingsConverter_Factory.create());
            this.providesUpdateUserSettingsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesUpdateUserSettingsUseCase$base_releaseFactory.create(backendUpdateUserSettingsUseCaseProvider);
            // Settings updates read the same settings state flow used by settings await and push
            // through the update use case.
            this.updateSettingsMiddlewareProvider = k3.c_2.c(UpdateSettingsMiddleware_Factory.create(getSettingsStateFlowUseCaseProvider, providesUpdateUserSettingsUseCase$base_releaseProvider));
            this.middlewaresUpdateRepositoryProvider = k3.c_2.c(MiddlewaresUpdateRepository_Factory.create());
            // The shared events middleware takes the middlewares update repository, the auth
            // facade and the event repository.
            this.sharedEventsMiddlewareProvider = k3.c_2.c(SharedEventsMiddleware_Factory.create(middlewaresUpdateRepositoryProvider, providesIAuthFacade$core_auth_releaseProvider, middlewareEventRepositoryProvider));
            // This set holds eight middlewares, and the first number equals that count. The
            // payment-method middleware provider appears both as a member and inside the trigger
            // middleware, so both receive the same provider object. Adding or removing a
            // middleware means changing the count.
            this.setOfMiddlewareProvider = k3.m_2.a(8, 0).a(triggerUpdateMiddlewareProvider).a(userDetailsMiddlewareProvider).a(userSettingsMiddlewareProvider).a(userContactsMiddlewareProvider).a(updateUserPaymentMethodsMiddlewareProvider).a(updateBillingContactsMiddlewareProvider).a(updateSettingsMiddlewareProvider).a(sharedEventsMiddlewareProvider).c();
            // The middleware binder takes the coroutine scope and the whole middleware set, so
            // every middleware must be assigned before it.
            this.middlewareBinderImplProvider = k3.c_2.c(MiddlewareBinderImpl_Factory.create(ExternalSdkComponentImpl.getCoroutineScopeProvider(externalSdkComponentImpl), setOfMiddlewareProvider));
            this.sessionEventsHandlerImplProvider = k3.c_2.c(SessionEventsHandlerImpl_Factory.create(middlewareBinderImplProvider));
            // The lifecycle observer links metrica to the session events handler, which drives the
            // middleware binder.
            this.sessionLifecycleObserverProvider = k3.c_2.c(SessionLifecycleObserver_Factory.create(metricaProvider, sessionEventsHandlerImplProvider));
            // The session config is derived from the config and the session id. Remote config is
            // the only consumer shown here.
            this.provideSessionConfigProvider = k3.c_2.c(SessionModule_Companion_ProvideSessionConfigFactory.create(configProvider, provideSessionIdProvider));
            this.remoteConfigImplProvider = RemoteConfigImpl_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), provideSessionConfigProvider);
            this.bindRemoteConfigProvider = k3.c_2.c(remoteConfigImplProvider);
            this.backendGetMerchantIdByUrlUseCaseProvider = BackendGetMerchantIdByUrlUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider);
            this.provideGetMerchantIdByUrlUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory.create(backendGetMerchantIdByUrlUseCaseProvider);
            // The payment data validator uses the merchant-id-by-URL lookup together with the
            // config.
            this.paymentDataValidatorImplProvider = PaymentDataValidatorImpl_Factory.create(provideGetMerchantIdByUrlUseCase$base_releaseProvider, configProvider);
            this.bindPaymentDataValidatorProvider = k3.c_2.c(paymentDataValidatorImplProvider);
            this.backendGetButtonCashbackUseCaseProvider = BackendGetButtonCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider);
            this.providesGetButtonCashbackUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetButtonCashbackUseCase$base_releaseFactory.create(backendGetButtonCashbackUseCaseProvider);
            this.buttonCashbackRepositoryImplProvider = k3.c_2.c(ButtonCashbackRepositoryImpl_Factory.create(ExternalSdkComponentImpl.getCoroutineScopeProvider(externalSdkComponentImpl), providesIAuthFacade$core_auth_releaseProvider, providesGetButtonCashbackUseCase$base_releaseProvider, provideMerchantDataProvider));
            this.backendGetPublicDataUseCaseProvider = BackendGetPublicDataUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider);
            // Nothing in this method reads the public data provider after it is assigned.
            this.provideGetPublicData$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory.create(backendGetPublicDataUseCaseProvider);
        }

    }
}
