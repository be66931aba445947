/*
 * Builds a three-level object graph for the payment SDK. The SDK component wraps one Context and
 * holds shared objects: the session facade, serializer, metrics and RUM reporters, coroutine
 * dispatchers and scopes, and store config. Per-session components are built from a session key, a
 * config and optional dependencies. Button and Chrome tab child components read providers straight
 * from the parent instances they are given. Each component wires its providers once in
 * initialize(). DoubleCheck-wrapped providers create their object on the first get and then reuse
 * it for that component instance, so everything made from one session shares its HTTP client,
 * APIs, Metrica and merchant data.
 */
package com.yandex.pay.di.sdk;

import android.content.Context;

import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.PayContractEventsReporter;
import com.yandex.pay.PayContractEventsReporter_Factory;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.RedirectionConfigImpl_Factory;
import com.yandex.pay.SessionConfig;
import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.button.PayButtonStoreHost;
import com.yandex.pay.button.PayButtonStoreHostImpl;
import com.yandex.pay.core.analytics.MetricaReporterImpl_Factory;
import com.yandex.pay.core.mvi.components.DefaultStoreConfig_Factory;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.network.interceptor.SessionIdInterceptor_Factory;
import com.yandex.pay.core.network.interceptor.VersionInterceptor_Factory;
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineDispatchers_Factory;
import com.yandex.pay.core.utils.coroutines.DefaultCoroutineScopes_Factory;
import com.yandex.pay.data.metrica.MetricaImpl_Factory;
import com.yandex.pay.data.network.common.interceptors.ServiceTokenInterceptor_Factory;
import com.yandex.pay.data.network.mobpayment.MobilePaymentApiImpl_Factory;
import com.yandex.pay.data.network.pay.PayApi_Factory;
import com.yandex.pay.data.publicdata.PublicDataInteractor;
import com.yandex.pay.data.publicdata.PublicDataInteractor_Factory;
import com.yandex.pay.data.redirection.RedirectionConfig;
import com.yandex.pay.data.rum.RumReporterImpl_Factory;
import com.yandex.pay.data.serializer.KotlinSerializer_Factory;
import com.yandex.pay.data.session.PaymentSessionFacade;
import com.yandex.pay.data.session.PaymentSessionFacade_Factory;
import com.yandex.pay.data.session.SessionIdGenerator_Factory;
import com.yandex.pay.di.activity.ChromeTabComponent;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideEnvironmentFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideMerchantDataFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideOkHttpClientFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideServiceTokenFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideSessionConfigFactory;
import com.yandex.pay.di.modules.SessionModule_Companion_ProvideSessionIdFactory;
import com.yandex.pay.di.session.SessionComponent;
import com.yandex.pay.di.ypaybutton.YPayButtonComponent;
import com.yandex.pay.domain.usecases.ButtonCashbackUseCase;
import com.yandex.pay.domain.usecases.ButtonCashbackUseCase_Factory;
import com.yandex.pay.domain.usecases.CreateRedirectIdUseCase_Factory;
import com.yandex.pay.domain.usecases.GetRedirectionConfigUseCase_Factory;
import com.yandex.pay.domain.usecases.PollPaymentUrlMetaInfoUseCase_Factory;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel_Factory;
import com.yandex.pay.internal.strategy.chrome.presentation.ChromeTabActivityViewModel_Factory_Impl;
import com.yandex.pay.internal.strategy.yandex.utils.IntentFactory;
import com.yandex.pay.internal.strategy.yandex.utils.IntentFactory_Factory;

import dagger.internal.DaggerGenerated;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Providers;
import javax.inject.Provider;
import dagger.internal.DoubleCheck;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class DaggerSdkComponent {
  // Private so that instances come only through factory() and the nested classes.
  private DaggerSdkComponent() {
  }

  // Each call returns a new factory, and each create() on it builds an independent SDK graph with
  // its own cached objects.
  public static SdkComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements SdkComponent.Factory {
    @Override
    public SdkComponent create(Context context) {
      // A null Context fails here at creation rather than later, when some provider first asks for
      // it.
      Preconditions.checkNotNull(context);
      return new SdkComponentImpl(context);
    }
  }

  // Child components read these provider fields directly through their stored parent reference.
  // Fields wrapped with DoubleCheck cache one object for this instance's lifetime; the unscoped
  // ones build a new object on every get.
  private static final class SdkComponentImpl implements SdkComponent {
    /**
     * Self reference handed to child factories so they can reach this component's providers.
     */
    private final SdkComponentImpl sdkComponentImpl = this;

    private Provider sessionComponentFactoryProvider;

    private Provider contextProvider;

    private Provider metricaReporterImplProvider;

    private Provider bindCoroutineDispatchersProvider;

    private Provider rumReporterImplProvider;

    private Provider defaultCoroutineScopesProvider;

    private Provider bindCoroutineScopesProvider;

    private Provider defaultStoreConfigProvider;

    private Provider paymentSessionFacadeProvider;

    private Provider bindKotlinSerializerProvider;

    private Provider bindsMetricaReporterProvider;

    private Provider bindRumReporterProvider;

    private Provider bindsStoreConfigProvider;

    private SdkComponentImpl(Context contextParam) {

      initialize(contextParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final Context contextParam) {
      // Each get returns a new SessionComponentFactory bound to this SDK component. The facade
      // therefore receives a way to build sessions without holding the component itself.
      this.sessionComponentFactoryProvider = new Provider() {
      @Override
      public SessionComponent.Factory get() {
        return new SessionComponentFactory(SdkComponentImpl.this.sdkComponentImpl);
      }
      };
      // Must follow the assignment above, because the factory captures the provider object at
      // create time; a field still null here would be captured as null.
      this.paymentSessionFacadeProvider = DoubleCheck.provider(PaymentSessionFacade_Factory.create(sessionComponentFactoryProvider));
      this.bindKotlinSerializerProvider = DoubleCheck.provider(KotlinSerializer_Factory.create());
      // Every get returns this same Context, which both the SDK-level and session-level providers
      // use.
      this.contextProvider = InstanceFactory.create(contextParam);
      // This unscoped factory is used only as the input to the DoubleCheck wrapper on the next
      // line.
      this.metricaReporterImplProvider = MetricaReporterImpl_Factory.create(contextProvider);
      this.bindsMetricaReporterProvider = DoubleCheck.provider(metricaReporterImplProvider);
      // One dispatchers object is shared by the RUM reporter, the coroutine scopes, the store
      // config and the button cashback use case. It is assigned before the next lines, which
      // capture it.
      this.bindCoroutineDispatchersProvider = DoubleCheck.provider(DefaultCoroutineDispatchers_Factory.create());
      this.rumReporterImplProvider = RumReporterImpl_Factory.create(bindCoroutineDispatchersProvider);
      this.bindRumReporterProvider = DoubleCheck.provider(rumReporterImplProvider);
      // Scopes are built on the same cached dispatchers, and the next line caches them once.
      this.defaultCoroutineScopesProvider = DefaultCoroutineScopes_Factory.create(bindCoroutineDispatchersProvider);
      this.bindCoroutineScopesProvider = DoubleCheck.provider(defaultCoroutineScopesProvider);
      // Store config combines the cached scopes and dispatchers and is itself cached on the
      // following line, so every button store host gets the same config.
      this.defaultStoreConfigProvider = DefaultStoreConfig_Factory.create(bindCoroutineScopesProvider, bindCoroutineDispatchersProvider);
      this.bindsStoreConfigProvider = DoubleCheck.provider(defaultStoreConfigProvider);
    }

    @Override
    public PaymentSessionFacade getPaymentSessionFacade() {
      // The first call creates the facade; later calls return that same instance.
      return (PaymentSessionFacade) paymentSessionFacadeProvider.get();
    }

    @Override
    public SessionComponent.Factory sessionComponentFactory() {
      // Returns a fresh factory per call, unlike the facade's provider path, but both build
      // sessions tied to this SDK component.
      return new SessionComponentFactory(sdkComponentImpl);
    }
  }

  // Holds only the parent SDK component; every session it creates reads SDK-wide providers through
  // it.
  private static final class SessionComponentFactory implements SessionComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private SessionComponentFactory(SdkComponentImpl sdkComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
    }

    @Override
    public SessionComponent create(PaymentSessionKey sessionKey, BaseConfig config,
        InternalSessionDependencies dependencies) {
      // sessionKey and config must be non-null, while dependencies is passed on unchecked and may
      // be null.
      Preconditions.checkNotNull(sessionKey);
      Preconditions.checkNotNull(config);
      return new SessionComponentImpl(sdkComponentImpl, sessionKey, config, dependencies);
    }
  }

  // Per-session graph: its DoubleCheck providers cache per session. Two sessions created from one
  // SDK component get distinct session IDs, HTTP clients and APIs, but share SDK-wide objects such
  // as the serializer and reporters.
  private static final class SessionComponentImpl implements SessionComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final SessionComponentImpl sessionComponentImpl = this;

    private Provider configProvider;

    private Provider provideEnvironmentProvider;

    private Provider internalSessionDependenciesProvider;

    private Provider provideMerchantDataProvider;

    private Provider sessionIdGeneratorProvider;

    private Provider provideSessionIdProvider;

    private Provider sessionIdInterceptorProvider;

    private Provider versionInterceptorProvider;

    private Provider serviceTokenInterceptorProvider;

    private Provider provideServiceTokenProvider;

    private Provider provideOkHttpClientProvider;

    private Provider payApiProvider;

    private Provider metricaImplProvider;

    private Provider metricaProvider;

    private Provider payContractEventsReporterProvider;

    private Provider provideSessionConfigProvider;

    private Provider sessionKeyProvider;

    private Provider intentFactoryProvider;

    private Provider mobilePaymentApiImplProvider;

    private Provider getRedirectionConfigUseCaseProvider;

    private Provider redirectionConfigImplProvider;

    private Provider bindRedirectionConfigProvider;

    private SessionComponentImpl(SdkComponentImpl sdkComponentImpl,
        PaymentSessionKey sessionKeyParam, BaseConfig configParam,
        InternalSessionDependencies internalSessionDependenciesParam) {
      this.sdkComponentImpl = sdkComponentImpl;

      initialize(sessionKeyParam, configParam, internalSessionDependenciesParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PaymentSessionKey sessionKeyParam, final BaseConfig configParam,
        final InternalSessionDependencies internalSessionDependenciesParam) {
      // The config instance feeds the environment, merchant data, session config and intent
      // factory providers below.
      this.configProvider = InstanceFactory.create(configParam);
      this.provideEnvironmentProvider = DoubleCheck.provider(SessionModule_Companion_ProvideEnvironmentFactory.create(configProvider));
      // createNullable is used rather than create because the dependencies argument may be null.
      this.internalSessionDependenciesProvider = InstanceFactory.createNullable(internalSessionDependenciesParam);
      this.provideMerchantDataProvider = DoubleCheck.provider(SessionModule_Companion_ProvideMerchantDataFactory.create(configProvider));
      // The generator is unscoped and depends on the cached merchant data.
      this.sessionIdGeneratorProvider = SessionIdGenerator_Factory.create(provideMerchantDataProvider);
      // The session ID is computed once per session from the optional dependencies and the
      // generator. The interceptor, Metrica, session config and intent factory all reuse this one
      // value.
      this.provideSessionIdProvider = DoubleCheck.provider(SessionModule_Companion_ProvideSessionIdFactory.create(internalSessionDependenciesProvider, sessionIdGeneratorProvider));
      // Used only as an input to the HTTP client provider below.
      this.sessionIdInterceptorProvider = SessionIdInterceptor_Factory.create(provideSessionIdProvider);
      // Reads the SDK-level context provider through the parent reference.
      this.versionInterceptorProvider = VersionInterceptor_Factory.create(sdkComponentImpl.contextProvider);
      // The service token is derived from the environment and cached for the session.
      this.provideServiceTokenProvider = DoubleCheck.provider(SessionModule_Companion_ProvideServiceTokenFactory.create(provideEnvironmentProvider));
      this.serviceTokenInterceptorProvider = ServiceTokenInterceptor_Factory.create(provideServiceTokenProvider);
      // One cached HTTP client per session combines the three interceptors. PayApi and
      // MobilePaymentApiImpl both use it.
      this.provideOkHttpClientProvider = DoubleCheck.provider(SessionModule_Companion_ProvideOkHttpClientFactory.create(sessionIdInterceptorProvider, versionInterceptorProvider, serviceTokenInterceptorProvider));
      // PayApi pairs the session's environment and client with the SDK-wide serializer. The
      // reporter, the button use cases and the Chrome tab use cases all share it.
      this.payApiProvider = DoubleCheck.provider(PayApi_Factory.create(provideEnvironmentProvider, sdkComponentImpl.bindKotlinSerializerProvider, provideOkHttpClientProvider));
      // Mixes SDK-level inputs (context, metrics and RUM reporters, scopes) with session-level
      // merchant data and session ID.
      this.metricaImplProvider = MetricaImpl_Factory.create(sdkComponentImpl.contextProvider, provideMerchantDataProvider, sdkComponentImpl.bindsMetricaReporterProvider, provideSessionIdProvider, sdkComponentImpl.bindRumReporterProvider, sdkComponentImpl.bindCoroutineScopesProvider);
      // The raw cast lets the implementation provider stand for the Metrica type; DoubleCheck
      // keeps one Metrica per session.
      this.metricaProvider = DoubleCheck.provider((Provider) metricaImplProvider);
      // Providers.asDaggerProvider adapts each javax.inject.Provider to Dagger's own Provider type
      // before it is passed to the reporter's factory.
      this.payContractEventsReporterProvider = DoubleCheck.provider(PayContractEventsReporter_Factory.create(Providers.asDaggerProvider(payApiProvider), Providers.asDaggerProvider((Provider) metricaProvider), Providers.asDaggerProvider(sdkComponentImpl.bindCoroutineScopesProvider)));
      // Session config is built once from the config and the session ID.
      this.provideSessionConfigProvider = DoubleCheck.provider(SessionModule_Companion_ProvideSessionConfigFactory.create(configProvider, provideSessionIdProvider));
      // The session key is used only by the intent factory on the next line.
      this.sessionKeyProvider = InstanceFactory.create(sessionKeyParam);
      this.intentFactoryProvider = DoubleCheck.provider(IntentFactory_Factory.create(sessionKeyProvider, configProvider, provideSessionIdProvider));
      // Shares the session's HTTP client and environment with PayApi.
      this.mobilePaymentApiImplProvider = DoubleCheck.provider(MobilePaymentApiImpl_Factory.create(provideEnvironmentProvider, sdkComponentImpl.bindKotlinSerializerProvider, provideOkHttpClientProvider));
      // The use case is unscoped; only the RedirectionConfig built on top of it is wrapped in
      // DoubleCheck.
      this.getRedirectionConfigUseCaseProvider = GetRedirectionConfigUseCase_Factory.create(mobilePaymentApiImplProvider, provideSessionConfigProvider);
      // The scopes come from the SDK component, while the use case comes from this session.
      this.redirectionConfigImplProvider = RedirectionConfigImpl_Factory.create(Providers.asDaggerProvider(sdkComponentImpl.bindCoroutineScopesProvider), Providers.asDaggerProvider(getRedirectionConfigUseCaseProvider));
      // The cast and DoubleCheck give one RedirectionConfig per session.
      this.bindRedirectionConfigProvider = DoubleCheck.provider((Provider) redirectionConfigImplProvider);
    }

    @Override
    public YPayButtonComponent.Factory buttonComponentFactory() {
      // Each call returns a new factory carrying both parents, so every button built from it uses
      // this session's providers.
      return new YPayButtonComponentFactory(sdkComponentImpl, sessionComponentImpl);
    }

    @Override
    public ChromeTabComponent.Factory chromeTabComponentFactory() {
      // Same pattern as the button factory: a new factory per call, bound to this session and its
      // SDK component.
      return new ChromeTabComponentFactory(sdkComponentImpl, sessionComponentImpl);
    }

    @Override
    public IntentFactory getIntentFactory() {
      // Returns the session's cached instance, so repeated calls give the same object.
      return (IntentFactory) intentFactoryProvider.get();
    }

    @Override
    public PayContractEventsReporter getPayContractEventsReporter() {
      // Created on the first call together with its PayApi and Metrica inputs, then reused.
      return (PayContractEventsReporter) payContractEventsReporterProvider.get();
    }

    @Override
    public SessionConfig getSessionConfig() {
      return (SessionConfig) provideSessionConfigProvider.get();
    }

    @Override
    public Metrica metrica() {
      return (Metrica) metricaProvider.get();
    }

    @Override
    public RedirectionConfig redirectionConfig() {
      return (RedirectionConfig) bindRedirectionConfigProvider.get();
    }
  }

  // Holds both parent components so that each button component it creates can reach SDK-level and
  // session-level providers.
  private static final class YPayButtonComponentFactory implements YPayButtonComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private YPayButtonComponentFactory(SdkComponentImpl sdkComponentImpl,
        SessionComponentImpl sessionComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;
    }

    @Override
    public YPayButtonComponent create(CoroutineScope coroutineScope) {
      // A null scope is rejected here. The scope is stored in the component and handed to every
      // store host it builds.
      Preconditions.checkNotNull(coroutineScope);
      return new YPayButtonComponentImpl(sdkComponentImpl, sessionComponentImpl, coroutineScope);
    }
  }

  // Per-button graph. Its cashback use case and public data interactor are cached per button
  // component, but store hosts are not.
  private static final class YPayButtonComponentImpl implements YPayButtonComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private final YPayButtonComponentImpl yPayButtonComponentImpl = this;

    private final CoroutineScope buttonCoroutineScope;

    private Provider buttonCashbackUseCaseProvider;

    private Provider publicDataInteractorProvider;

    private YPayButtonComponentImpl(SdkComponentImpl sdkComponentImpl,
        SessionComponentImpl sessionComponentImpl, CoroutineScope buttonCoroutineScopeParam) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;
      this.buttonCoroutineScope = buttonCoroutineScopeParam;

      initialize(buttonCoroutineScopeParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CoroutineScope buttonCoroutineScopeParam) {
      // Combines SDK-wide dispatchers with the session's PayApi and merchant data.
      this.buttonCashbackUseCaseProvider = DoubleCheck.provider(ButtonCashbackUseCase_Factory.create(sdkComponentImpl.bindCoroutineDispatchersProvider, sessionComponentImpl.payApiProvider, sessionComponentImpl.provideMerchantDataProvider));
      // Uses the same session merchant data and PayApi as the cashback use case.
      this.publicDataInteractorProvider = DoubleCheck.provider(PublicDataInteractor_Factory.create(sessionComponentImpl.provideMerchantDataProvider, sessionComponentImpl.payApiProvider));
    }

    /**
     * Builds a new host on every call. The scope is this button's, the store config is SDK-wide,
     * Metrica and merchant data are session-wide, and the use case and interactor are per button.
     */
    private PayButtonStoreHostImpl payButtonStoreHostImpl(
        ) {
      return new PayButtonStoreHostImpl(buttonCoroutineScope, (StoreConfig) sdkComponentImpl.bindsStoreConfigProvider.get(), (Metrica) sessionComponentImpl.metricaProvider.get(), (ButtonCashbackUseCase) buttonCashbackUseCaseProvider.get(), (PublicDataInteractor) publicDataInteractorProvider.get(), (MerchantData) sessionComponentImpl.provideMerchantDataProvider.get());
    }

    @Override
    public PayButtonStoreHost getButtonStoreHost() {
      // No caching here: two calls give two distinct hosts that share the same cashback use case,
      // interactor, Metrica and store config.
      return payButtonStoreHostImpl();
    }
  }

  // Takes no arguments; everything a tab needs comes from the two parent components.
  private static final class ChromeTabComponentFactory implements ChromeTabComponent.Factory {
    private final SdkComponentImpl sdkComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private ChromeTabComponentFactory(SdkComponentImpl sdkComponentImpl,
        SessionComponentImpl sessionComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;
    }

    @Override
    public ChromeTabComponent create() {
      return new ChromeTabComponentImpl(sdkComponentImpl, sessionComponentImpl);
    }
  }

  // None of this component's providers is wrapped in DoubleCheck. The use cases are therefore
  // rebuilt whenever the view model factory builds its dependencies.
  private static final class ChromeTabComponentImpl implements ChromeTabComponent {
    private final SdkComponentImpl sdkComponentImpl;

    private final SessionComponentImpl sessionComponentImpl;

    private final ChromeTabComponentImpl chromeTabComponentImpl = this;

    private Provider createRedirectIdUseCaseProvider;

    private Provider pollPaymentUrlMetaInfoUseCaseProvider;

    private ChromeTabActivityViewModel_Factory chromeTabActivityViewModelProvider;

    private Provider factoryProvider;

    private ChromeTabComponentImpl(SdkComponentImpl sdkComponentImpl,
        SessionComponentImpl sessionComponentImpl) {
      this.sdkComponentImpl = sdkComponentImpl;
      this.sessionComponentImpl = sessionComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Both use cases depend only on the session's cached PayApi.
      this.createRedirectIdUseCaseProvider = CreateRedirectIdUseCase_Factory.create(sessionComponentImpl.payApiProvider);
      this.pollPaymentUrlMetaInfoUseCaseProvider = PollPaymentUrlMetaInfoUseCase_Factory.create(sessionComponentImpl.payApiProvider);
      // Holds providers rather than instances, so each view model creation can pull fresh use
      // cases along with the session's Metrica.
      this.chromeTabActivityViewModelProvider = ChromeTabActivityViewModel_Factory.create(createRedirectIdUseCaseProvider, pollPaymentUrlMetaInfoUseCaseProvider, sessionComponentImpl.metricaProvider);
      // Exposes the view model factory through a provider, which the accessor below reads.
      this.factoryProvider = ChromeTabActivityViewModel_Factory_Impl.createFactoryProvider(chromeTabActivityViewModelProvider);
    }

    @Override
    public ChromeTabActivityViewModel.Factory chromeTabActivityViewModelFactory() {
      // The cast narrows the raw provider result to the view model factory type.
      return (ChromeTabActivityViewModel.Factory) factoryProvider.get();
    }
  }
}
