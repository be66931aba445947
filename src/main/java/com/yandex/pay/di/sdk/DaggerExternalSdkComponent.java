package com.yandex.pay.di.sdk;

import android.content.Context;
import com.yandex.pay.InternalSdkDependencies;
import com.yandex.pay.base.di.BaseDeps;
import com.yandex.pay.core.analytics.api.MetricaReporter;
import com.yandex.pay.core.analytics.api.MetricaUidProvider;
import com.yandex.pay.core.auth.di.ExternalAuthModule;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.network.di.AppNetworkModule;
import com.yandex.pay.core.network.di.AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory;
import com.yandex.pay.core.network.di.AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory;
import com.yandex.pay.core.network.di.AppNetworkModule_NetworkConnection$core_network_releaseFactory;
import com.yandex.pay.core.network.di.AppNetworkModule_ProvideConnectionProviderImpl$core_network_releaseFactory;
import com.yandex.pay.core.network.di.AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory;
import com.yandex.pay.core.network.serializer.kotlin.KotlinSerializer_Factory;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.data.config.ConfigConverter_Factory;
import com.yandex.pay.data.config.EnvironmentConverter_Factory;
import com.yandex.pay.data.session.ExternalPaymentSessionFacade;
import com.yandex.pay.data.session.ExternalPaymentSessionFacade_Factory;
import com.yandex.pay.di.session.ExternalSessionComponent;
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider;
import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;

/**
 * Builds the SDK-wide object graph from BaseDeps, a WebViewFacadeProvider and
 * InternalSdkDependencies. Each component instance owns its own set of cached objects.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {
  /**
   * No instances; the only entry point is factory().
   */
  private DaggerExternalSdkComponent() {
  }

  /**
   * Returns a new stateless factory on each call. Every create() on it yields an independent
   * component.
   */
  public static ExternalSdkComponent.Factory factory() {
      return new Factory();
  }

  /**
   * Validates the three inputs and builds a component with a fresh AppNetworkModule.
   */
  private static final class Factory implements ExternalSdkComponent.Factory {
        @Override
        public ExternalSdkComponent create(BaseDeps deps, WebViewFacadeProvider webViewFacadeProvider,
                                           InternalSdkDependencies internalSdkDependencies) {
            // These checks throw NullPointerException straight away on a null argument, so a bad
            // call fails here rather than later inside some provider's get().
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(webViewFacadeProvider);
            Preconditions.checkNotNull(internalSdkDependencies);
            // A new AppNetworkModule is made on every create() call. Each component therefore gets
            // its own module and its own cached network objects, and two components built here
            // share no singletons.
            return new ExternalSdkComponentImpl(new AppNetworkModule(), deps, webViewFacadeProvider,
                    internalSdkDependencies);
        }
    }

  /**
   * SDK-level component. It holds one provider per binding and is wired once in the constructor.
   */
  private static final class ExternalSdkComponentImpl implements ExternalSdkComponent {
        private Provider configConverterProvider;

        private Provider connectivityManagerHolder$core_network_releaseProvider;

        private Provider environmentConverterProvider;

        private Provider externalPaymentSessionFacadeProvider;

        private Provider getContextProvider;

        private Provider getCoroutineDispatchersProvider;

        private Provider getCoroutineScopesProvider;

        private Provider getMetricaReporterProvider;

        private Provider getMetricaUidProvider;

        private Provider getStoreConfigProvider;

        private Provider internalSdkDependenciesProvider;

        private Provider networkConnection$core_network_releaseProvider;

        private Provider provideConnectionProviderImpl$core_network_releaseProvider;

        private Provider providePollingOptions$core_network_releaseProvider;

        private Provider providesKotlinSerializer$core_network_releaseProvider;

        private Provider sessionComponentFactoryProvider;

        private Provider webViewFacadeProvider;

        /**
         * Self-reference kept as a final field so the anonymous session factory provider and
         * sessionComponentFactory() can pass this component on as the parent.
         */
        private final DaggerExternalSdkComponent.ExternalSdkComponentImpl externalSdkComponentImpl = this;

        private final BaseDeps baseDeps;

        /**
         * Order matters here: each factory keeps the provider objects it is given at this moment,
         * so a provider must be assigned before any factory that depends on it is built. For
         * example, environmentConverterProvider must come before configConverterProvider, and
         * getContextProvider before the connection provider. Passing a field that is still
         * unassigned would capture null.
         */
        private void initialize(AppNetworkModule appNetworkModuleParam, BaseDeps baseDepsParam,
                         WebViewFacadeProvider webViewFacadeProviderParam, InternalSdkDependencies internalSdkDependenciesParam) {
            // This provider is not wrapped in DoubleCheck, so every get() builds a new
            // ExternalSessionComponentFactory. All of them share this parent component through
            // externalSdkComponentImpl.
            this.sessionComponentFactoryProvider =
                    new Provider<ExternalSessionComponent.Factory>() {
                        @Override
                        public ExternalSessionComponent.Factory get() {
                            return new ExternalSessionComponentFactory(externalSdkComponentImpl);
                        }
                    };
            // DoubleCheck caches the first result of get() and returns it afterwards, even under
            // concurrent calls. This makes the converter a single instance per component, not per
            // process.
            this.environmentConverterProvider =
                    DoubleCheck.provider(EnvironmentConverter_Factory.create());
            this.configConverterProvider =
                    DoubleCheck.provider(ConfigConverter_Factory.create(environmentConverterProvider));
            // Depends on sessionComponentFactoryProvider and configConverterProvider, so both must
            // already be assigned above. The facade is cached, so it holds one session factory
            // provider for the life of this component.
            this.externalPaymentSessionFacadeProvider =
                    DoubleCheck.provider(
                            ExternalPaymentSessionFacade_Factory.create(
                                    sessionComponentFactoryProvider, configConverterProvider));
            // These wrappers do not cache. Each get() asks BaseDeps again, and a null from
            // BaseDeps fails only when get() runs, not while the component is built.
            this.getContextProvider =
                    new GetContextProvider(baseDepsParam);
            this.getMetricaReporterProvider =
                    new GetMetricaReporterProvider(baseDepsParam);
            this.getCoroutineScopesProvider =
                    new GetCoroutineScopesProvider(baseDepsParam);
            this.getCoroutineDispatchersProvider =
                    new GetCoroutineDispatchersProvider(baseDepsParam);
            // Both networkConnection and connectivityManagerHolder below take this cached
            // provider, so they share one connection provider instance. It must be assigned before
            // either of them.
            this.provideConnectionProviderImpl$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_ProvideConnectionProviderImpl$core_network_releaseFactory.create(
                                    appNetworkModuleParam, getContextProvider));
            this.networkConnection$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_NetworkConnection$core_network_releaseFactory.create(
                                    appNetworkModuleParam, provideConnectionProviderImpl$core_network_releaseProvider));
            // KotlinSerializer_Factory.create() is passed in unwrapped, and only the module's
            // provided serializer is cached here.
            this.providesKotlinSerializer$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory.create(
                                    appNetworkModuleParam, KotlinSerializer_Factory.create()));
            // Made without the module instance, so the polling options do not depend on
            // appNetworkModuleParam. The result is still cached per component.
            this.providePollingOptions$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory.create());
            this.getMetricaUidProvider =
                    new GetMetricaUidProviderProvider(baseDepsParam);
            this.getStoreConfigProvider =
                    new GetStoreConfigProvider(baseDepsParam);
            this.connectivityManagerHolder$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory.create(
                                    appNetworkModuleParam, provideConnectionProviderImpl$core_network_releaseProvider));
            // InstanceFactory hands back the very instance passed to create() on every get(). The
            // argument was already null-checked in Factory.create.
            this.webViewFacadeProvider =
                    InstanceFactory.create(webViewFacadeProviderParam);
            this.internalSdkDependenciesProvider =
                    InstanceFactory.create(internalSdkDependenciesParam);
        }

        @Override
        public ExternalPaymentSessionFacade getPaymentSessionFacade() {
            // The fields are raw Providers, so the result needs a cast. Because the provider is
            // DoubleCheck-wrapped, repeated calls return the same facade for this component.
            return (ExternalPaymentSessionFacade) externalPaymentSessionFacadeProvider.get();
        }

        @Override
        public ExternalSessionComponent.Factory sessionComponentFactory() {
            // Each call returns a new factory object, but every factory is bound to this same
            // parent component. It therefore sees the same cached SDK-level objects, such as the
            // converters and network providers.
            return new ExternalSessionComponentFactory(externalSdkComponentImpl);
        }

        private ExternalSdkComponentImpl(AppNetworkModule appNetworkModuleParam, BaseDeps baseDepsParam,
                         WebViewFacadeProvider webViewFacadeProviderParam, InternalSdkDependencies internalSdkDependenciesParam) {
            // baseDeps is stored before initialize runs. initialize itself uses the parameter, not
            // this field.
            this.baseDeps = baseDepsParam;
            initialize(appNetworkModuleParam, baseDepsParam, webViewFacadeProviderParam, internalSdkDependenciesParam);
        }

        /**
         * Adapts BaseDeps.getContext() to a Provider for the network factories. It holds BaseDeps,
         * not the context, so it always reflects what BaseDeps returns at call time.
         */
        private static final class GetContextProvider implements Provider<Context> {
            private final BaseDeps baseDeps;

            GetContextProvider(BaseDeps baseDepsParam) {
                this.baseDeps = baseDepsParam;
            }

            @Override
            public Context get() {
                // checkNotNullFromComponent throws NullPointerException if BaseDeps returns null
                // for the context. Every Get*Provider below follows the same rule for its own
                // value.
                return Preconditions.checkNotNullFromComponent(baseDeps.getContext());
            }
        }

        private static final class GetMetricaReporterProvider implements Provider<MetricaReporter> {
            private final BaseDeps baseDeps;

            GetMetricaReporterProvider(BaseDeps baseDeps) {
                this.baseDeps = baseDeps;
            }

            @Override
            public MetricaReporter get() {
                return Preconditions.checkNotNullFromComponent(baseDeps.getMetricaReporter());
            }
        }

        private static final class GetCoroutineScopesProvider implements Provider<CoroutineScopes> {
            private final BaseDeps baseDeps;

            GetCoroutineScopesProvider(BaseDeps baseDeps) {
                this.baseDeps = baseDeps;
            }

            @Override
            public CoroutineScopes get() {
                return Preconditions.checkNotNullFromComponent(baseDeps.getCoroutineScopes());
            }
        }

        private static final class GetCoroutineDispatchersProvider implements Provider<CoroutineDispatchers> {
            private final BaseDeps baseDeps;

            GetCoroutineDispatchersProvider(BaseDeps baseDeps) {
                this.baseDeps = baseDeps;
            }

            @Override
            public CoroutineDispatchers get() {
                return Preconditions.checkNotNullFromComponent(baseDeps.getCoroutineDispatchers());
            }
        }

        private static final class GetStoreConfigProvider implements Provider<StoreConfig> {
            private final BaseDeps baseDeps;

            GetStoreConfigProvider(BaseDeps baseDeps) {
                this.baseDeps = baseDeps;
            }

            @Override
            public StoreConfig get() {
                return Preconditions.checkNotNullFromComponent(baseDeps.getStoreConfig());
            }
        }

        /**
         * Same pattern as the other BaseDeps adapters: no caching, and a NullPointerException on a
         * null result.
         */
        private static final class GetMetricaUidProviderProvider implements Provider<MetricaUidProvider> {
            private final BaseDeps baseDeps;

            GetMetricaUidProviderProvider(BaseDeps baseDeps) {
                this.baseDeps = baseDeps;
            }

            @Override
            public MetricaUidProvider get() {
                return Preconditions.checkNotNullFromComponent(baseDeps.getMetricaUidProvider());
            }
        }
    }

    /**
     * Session-level component. Its providers are per session, and it keeps a reference to the
     * parent SDK component so session bindings can reach SDK-level objects.
     */
    private static final class ExternalSessionComponentImpl implements ExternalSessionComponent {

        private Provider agentConverterProvider;

        private Provider authInterceptorProvider;

        private Provider authTokenFileCacheProvider;

        private Provider authTokenMemoryCacheProvider;

        private Provider availablePaymentsBanksMiddlewareProvider;

        private Provider availablePaymentsBanksRepositoryProvider;

        private Provider awaitSettingsUseCaseProvider;

        private Provider backendCheckCardBindingUseCaseProvider;

        private Provider backendCheckTrxUseCaseProvider;

        private Provider backendCreateContactUseCaseProvider;

        private Provider backendCreateOrderUseCaseProvider;

        private Provider backendDeleteContactUseCaseProvider;

        private Provider backendEncryptCardDataUseCaseProvider;

        private Provider backendGetAvailablePaymentsBanksUseCaseProvider;

        private Provider backendGetBankLogosUseCaseProvider;

        private Provider backendGetBoltCashbackUseCaseProvider;

        private Provider backendGetButtonCashbackUseCaseProvider;

        private Provider backendGetContactsUseCaseProvider;

        private Provider backendGetMerchantIdByUrlUseCaseProvider;

        private Provider backendGetOrderByUrlUseCaseProvider;

        private Provider backendGetPublicDataUseCaseProvider;

        private Provider backendGetRenderDetailsUseCaseProvider;

        private Provider backendGetSplitMerchantDataUseCaseProvider;

        private Provider backendGetSplitPlansUseCaseProvider;

        private Provider backendGetUserDetailsUseCaseProvider;

        private Provider backendGetUserPaymentMethodsUseCaseProvider;

        private Provider backendGetUserSettingsUseCaseProvider;

        private Provider backendNewCardBindingUseCaseProvider;

        private Provider backendSessionBindingUseCaseProvider;

        private Provider backendStartTrxUseCaseProvider;

        private Provider backendSyncCardUseCaseProvider;

        private Provider backendUpdateContactUseCaseProvider;

        private Provider backendUpdateUserSettingsUseCaseProvider;

        private Provider backendVerifyCardBindingUseCaseProvider;

        private Provider baseRequestsLoggerProvider;

        private Provider billingContactsRepositoryImplProvider;

        private Provider bindPaymentDataValidatorProvider;

        private Provider bindRemoteConfigProvider;

        private Provider boltTypeHolderProvider;

        private Provider buttonCashbackRepositoryImplProvider;

        private Provider cardConverterProvider;

        private Provider cartConverterProvider;

        private Provider cartInfoRepositoryImplProvider;

        private Provider cartItemsConverterProvider;

        private Provider cashbackRepositoryImplProvider;

        private Provider cashbackResponseConverterProvider;

        private Provider configProvider;

        private Provider contactsRepositoryImplProvider;

        private Provider defaultUserPaymentMethodRepositoryProvider;

        private Provider externalAuthFacadeImplProvider;

        private Provider externalAuthTokenRepositoryProvider;

        private Provider formIdGeneratorProvider;

        private Provider formIdInterceptorProvider;

        private Provider getContactsStateFlowUseCaseProvider;

        private Provider getRequiredFieldsFlowUseCaseProvider;

        private Provider getSettingsStateFlowUseCaseProvider;

        private Provider intentFactoryProvider;

        private Provider internalActivityDependenciesProvider;

        private Provider internalSessionDependenciesProvider;

        private Provider mapOfAuthorizationAndOkHttpClientProvider;

        private Provider mapOfNetworkNameAndNetworkProvider;

        private Provider metricaImplProvider;

        private Provider metricaPerfomanceLoggerProvider;

        private Provider metricaProvider;

        private Provider middlewareBinderImplProvider;

        private Provider middlewareEventRepositoryProvider;

        private Provider middlewaresUpdateRepositoryProvider;

        private Provider mobilePaymentApiImplProvider;

        private Provider mobilePaymentNetwork$core_network_releaseProvider;

        private Provider mobilePaymentNetworkProvider;

        private Provider networkDrawableLoaderProvider;

        private Provider networkFacadeProvider;

        private Provider orderDetailsConverterProvider;

        private Provider paymentCartConverterProvider;

        private Provider paymentDataValidatorImplProvider;

        private Provider plusCardMetricaFunnelProvider;

        private Provider plusCardRepositoryImplProvider;

        private Provider provideAuthOkHttpClient$core_network_releaseProvider;

        private Provider provideAvailablePaymentsBanksUseCase$base_releaseProvider;

        private Provider provideFormIdHolderProvider;

        private Provider provideGetMerchantIdByUrlUseCase$base_releaseProvider;

        private Provider provideGetOrderByUrlUseCase$base_releaseProvider;

        private Provider provideGetPublicData$base_releaseProvider;

        private Provider provideGetSplitMerchantDataUseCase$base_releaseProvider;

        private Provider provideGetSplitPlans$base_releaseProvider;

        private Provider provideMerchantDataProvider;

        private Provider provideMobilePaymentApi$core_network_releaseProvider;

        private Provider provideMobilePaymentApiBaseUrl$core_network_releaseProvider;

        private Provider provideNoAuthOkHttpClient$core_network_releaseProvider;

        private Provider providePayApiBaseUrl$core_network_releaseProvider;

        private Provider provideSessionBindingUseCase$base_releaseProvider;

        private Provider provideSessionConfigProvider;

        private Provider provideSessionIdProvider;

        private Provider provideSharedPreferencesProvider;

        private Provider provideSslContentCreator$core_network_releaseProvider;

        private Provider provideTrustApi$core_network_releaseProvider;

        private Provider provideTrustApiBaseUrl$core_network_releaseProvider;

        private Provider provideTrustEnvironment$core_network_releaseProvider;

        private Provider provideYPayApi$core_network_releaseProvider;

        private Provider provideYPayApiEnvironmentProvider;

        private Provider providesCheckCardBindingUseCase$base_releaseProvider;

        private Provider providesCheckTrxUseCase$base_releaseProvider;

        private Provider providesCreateContactUseCase$base_releaseProvider;

        private Provider providesCreateOrderUseCase$base_releaseProvider;

        private Provider providesDeleteContactUseCase$base_releaseProvider;

        private Provider providesEncryptCardDataUseCase$base_releaseProvider;

        private Provider providesGetBankLogosUseCase$base_releaseProvider;

        private Provider providesGetButtonCashbackUseCase$base_releaseProvider;

        private Provider providesGetCashbackUseCase$base_releaseProvider;

        private Provider providesGetContactsUseCase$base_releaseProvider;

        private Provider providesGetRenderDetailsUseCase$base_releaseProvider;

        private Provider providesGetUserCardsUseCase$base_releaseProvider;

        private Provider providesGetUserDetailsUseCase$base_releaseProvider;

        private Provider providesGetUserSettingsUseCase$base_releaseProvider;

        private Provider providesIAuthFacade$core_auth_releaseProvider;

        private Provider providesIAuthTokenRepository$core_auth_releaseProvider;

        private Provider providesMapRemoteContactChangesErrorUseCase$base_releaseProvider;

        private Provider providesNewCardBindingUseCase$base_releaseProvider;

        private Provider providesStartTrxUseCase$base_releaseProvider;

        private Provider providesSyncCardUseCase$base_releaseProvider;

        private Provider providesUpdateContactUseCase$base_releaseProvider;

        private Provider providesUpdateUserSettingsUseCase$base_releaseProvider;

        private Provider providesVerifyCardBindingUseCase$base_releaseProvider;

        private Provider receiptConverterProvider;

        private Provider refreshContactsUseCaseProvider;

        private Provider remoteConfigImplProvider;

        private Provider requestsLogger$core_network_releaseProvider;

        private Provider requiredFieldsRepositoryImplProvider;

        private Provider sessionEventsHandlerImplProvider;

        private Provider sessionIdGeneratorProvider;

        private Provider sessionIdInterceptorProvider;

        private Provider sessionKeyProvider;

        private Provider sessionLifecycleObserverProvider;

        private Provider setOfMiddlewareProvider;

        private Provider sharedEventsMiddlewareProvider;

        private Provider triggerUpdateMiddlewareProvider;

        private Provider trustApiImplProvider;

        private Provider trustNetwork$core_network_releaseProvider;

        private Provider trustNetworkProvider;

        private Provider updateBillingContactsMiddlewareProvider;

        private Provider updateSettingsMiddlewareProvider;

        private Provider updateUserPaymentMethodsMiddlewareProvider;

        private Provider userCardsRepositoryImplProvider;

        private Provider userContactsMiddlewareProvider;

        private Provider userDetailsMiddlewareProvider;

        private Provider userDetailsRepositoryImplProvider;

        private Provider userSbpTokensRepositoryImplProvider;

        private Provider userSettingsMiddlewareProvider;

        private Provider userSettingsRepositoryImplProvider;

        private Provider validateContactUseCaseProvider;

        private Provider validateEmailUseCaseProvider;

        private Provider validatePhoneUseCaseProvider;

        private Provider versionInterceptorProvider;

        private Provider yPayApiImplProvider;

        private Provider yPayNetworkProvider;

        private Provider ypayNetwork$core_network_releaseProvider;

        private final DaggerExternalSdkComponent.ExternalSessionComponentImpl externalSessionComponentImpl = this;

        /**
         * Parent component. Session-level objects reach the SDK-wide singletons through it.
         */
        private final DaggerExternalSdkComponent.ExternalSdkComponentImpl externalSdkComponentImpl;

        private final ExternalAuthModule externalAuthModule;
    }
}
