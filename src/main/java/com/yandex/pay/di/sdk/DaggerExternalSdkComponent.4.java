package com.yandex.pay.di.sdk;

import com.yandex.pay.InternalActivityDependencies;
import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.data.contracts.perfomance.MetricaPerfomanceLogger_Factory;
import com.yandex.pay.base.data.middleware.AvailablePaymentsBanksMiddleware_Factory;
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository_Factory;
import com.yandex.pay.base.data.repositories.cards.PlusCardRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.cashback.CashbackRepositoryImpl_Factory;
import com.yandex.pay.base.network.converters.AgentConverter_Factory;
import com.yandex.pay.base.network.converters.BankLogosConverter_Factory;
import com.yandex.pay.base.network.converters.BnplSplitPlanConverter_Factory;
import com.yandex.pay.base.network.converters.BrowserDataConverter_Factory;
import com.yandex.pay.base.network.converters.CartConverter_Factory;
import com.yandex.pay.base.network.converters.CartItemQuantityConverter_Factory;
import com.yandex.pay.base.network.converters.CartItemsConverter_Factory;
import com.yandex.pay.base.network.converters.CartTotalConverter_Factory;
import com.yandex.pay.base.network.converters.CashbackRequestConverter_Factory;
import com.yandex.pay.base.network.converters.CashbackResponseConverter_Factory;
import com.yandex.pay.base.network.converters.CouponsConverter_Factory;
import com.yandex.pay.base.network.converters.CurrencyCodeConverter_Factory;
import com.yandex.pay.base.network.converters.DiscountsConverter_Factory;
import com.yandex.pay.base.network.converters.MarkQuantityConverter_Factory;
import com.yandex.pay.base.network.converters.MeasurementsConverter_Factory;
import com.yandex.pay.base.network.converters.MetadataConverter_Factory;
import com.yandex.pay.base.network.converters.OrderDetailsConverter_Factory;
import com.yandex.pay.base.network.converters.OrderRequiredFieldsConverter_Factory;
import com.yandex.pay.base.network.converters.PaymentCartConverter_Factory;
import com.yandex.pay.base.network.converters.PaymentsOperatorConverter_Factory;
import com.yandex.pay.base.network.converters.ProductsListConverter_Factory;
import com.yandex.pay.base.network.converters.ReceiptConverter_Factory;
import com.yandex.pay.base.network.converters.SupplierConverter_Factory;
import com.yandex.pay.base.network.converters.TransferOperatorConverter_Factory;
import com.yandex.pay.base.network.converters.UserCardConverter_Factory;
import com.yandex.pay.base.network.converters.UserContactConverter_Factory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideSessionBindingUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesDeleteContactUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesEncryptCardDataUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetCashbackUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetRenderDetailsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesMapRemoteContactChangesErrorUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesNewCardBindingUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesStartTrxUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesSyncCardUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesUpdateContactUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesVerifyCardBindingUseCase$base_releaseFactory;
import com.yandex.pay.base.network.usecases.banks.BackendGetAvailablePaymentsBanksUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendEncryptCardDataUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendNewCardBindingUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendSyncCardUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendVerifyCardBindingUseCase_Factory;
import com.yandex.pay.base.network.usecases.cashback.BackendGetBoltCashbackUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendDeleteContactUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendMapContactChangesErrorUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendUpdateContactUseCase_Factory;
import com.yandex.pay.base.network.usecases.creditpayment.BackendGetSplitMerchantDataUseCase_Factory;
import com.yandex.pay.base.network.usecases.order.BackendCreateOrderUseCase_Factory;
import com.yandex.pay.base.network.usecases.order.BackendGetOrderByUrlUseCase_Factory;
import com.yandex.pay.base.network.usecases.render.BackendGetRenderDetailsUseCase_Factory;
import com.yandex.pay.base.network.usecases.sessionbinding.BackendSessionBindingUseCase_Factory;
import com.yandex.pay.base.network.usecases.split.BackendGetSplitPlansUseCase_Factory;
import com.yandex.pay.base.network.usecases.transaction.BackendCheckTrxUseCase_Factory;
import com.yandex.pay.base.network.usecases.transaction.BackendStartTrxUseCase_Factory;
import com.yandex.pay.base.presentation.features.cart.realization.repository.CartInfoRepositoryImpl_Factory;
import com.yandex.pay.core.auth.di.ExternalAuthModule;
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApiImpl_Factory;
import com.yandex.pay.core.network.api.trust.TrustApiImpl_Factory;
import com.yandex.pay.core.network.di.SessionNetworkModule;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideTrustApi$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideTrustEnvironment$core_network_releaseFactory;
import com.yandex.pay.di.session.ExternalSessionComponent;
import com.yandex.pay.domain.usecases.pluscard.PlusCardMetricaFunnel_Factory;

import dagger.internal.DaggerGenerated;

@DaggerGenerated
public final class DaggerExternalSdkComponent {
  /**
   * This is the session-scoped component. Session-level bindings live in its own fields, while
   * SDK-wide providers are fetched from externalSdkComponentImpl through static getters on
   * ExternalSdkComponentImpl.
   */
  private static final class ExternalSessionComponentImpl implements ExternalSessionComponent {
    /**
     * Each field holds one binding's provider. The values depend on the order of the assignments
     * in initialize2, not on the order of these declarations, because later assignments read
     * earlier fields.
     */
    private C3.a_2 agentConverterProvider;

    private C3.a_2 availablePaymentsBanksMiddlewareProvider;

    private C3.a_2 availablePaymentsBanksRepositoryProvider;

    private C3.a_2 backendCheckCardBindingUseCaseProvider;

    private C3.a_2 backendCheckTrxUseCaseProvider;

    private C3.a_2 backendCreateContactUseCaseProvider;

    private C3.a_2 backendCreateOrderUseCaseProvider;

    private C3.a_2 backendDeleteContactUseCaseProvider;

    private C3.a_2 backendEncryptCardDataUseCaseProvider;

    private C3.a_2 backendGetAvailablePaymentsBanksUseCaseProvider;

    private C3.a_2 backendGetBoltCashbackUseCaseProvider;

    private C3.a_2 backendGetOrderByUrlUseCaseProvider;

    private C3.a_2 backendGetRenderDetailsUseCaseProvider;

    private C3.a_2 backendGetSplitMerchantDataUseCaseProvider;

    private C3.a_2 backendGetSplitPlansUseCaseProvider;

    private C3.a_2 backendNewCardBindingUseCaseProvider;

    private C3.a_2 backendSessionBindingUseCaseProvider;

    private C3.a_2 backendStartTrxUseCaseProvider;

    private C3.a_2 backendSyncCardUseCaseProvider;

    private C3.a_2 backendUpdateContactUseCaseProvider;

    private C3.a_2 backendVerifyCardBindingUseCaseProvider;

    private C3.a_2 cardConverterProvider;

    private C3.a_2 cartConverterProvider;

    private C3.a_2 cartInfoRepositoryImplProvider;

    private C3.a_2 cartItemsConverterProvider;

    private C3.a_2 cashbackRepositoryImplProvider;

    private C3.a_2 cashbackResponseConverterProvider;

    private C3.a_2 configProvider;

    private C3.a_2 metricaPerfomanceLoggerProvider;

    private C3.a_2 metricaProvider;

    private C3.a_2 mobilePaymentApiImplProvider;

    private C3.a_2 networkFacadeProvider;

    private C3.a_2 orderDetailsConverterProvider;

    private C3.a_2 paymentCartConverterProvider;

    private C3.a_2 plusCardMetricaFunnelProvider;

    private C3.a_2 plusCardRepositoryImplProvider;

    private C3.a_2 provideAvailablePaymentsBanksUseCase$base_releaseProvider;

    private C3.a_2 provideGetOrderByUrlUseCase$base_releaseProvider;

    private C3.a_2 provideGetSplitMerchantDataUseCase$base_releaseProvider;

    private C3.a_2 provideGetSplitPlans$base_releaseProvider;

    private C3.a_2 provideMobilePaymentApi$core_network_releaseProvider;

    private C3.a_2 provideSessionBindingUseCase$base_releaseProvider;

    private C3.a_2 provideTrustApi$core_network_releaseProvider;

    private C3.a_2 provideTrustEnvironment$core_network_releaseProvider;

    private C3.a_2 provideYPayApi$core_network_releaseProvider;

    private C3.a_2 provideYPayApiEnvironmentProvider;

    private C3.a_2 providesCheckCardBindingUseCase$base_releaseProvider;

    private C3.a_2 providesCheckTrxUseCase$base_releaseProvider;

    private C3.a_2 providesCreateContactUseCase$base_releaseProvider;

    private C3.a_2 providesCreateOrderUseCase$base_releaseProvider;

    private C3.a_2 providesDeleteContactUseCase$base_releaseProvider;

    private C3.a_2 providesEncryptCardDataUseCase$base_releaseProvider;

    private C3.a_2 providesGetBankLogosUseCase$base_releaseProvider;

    private C3.a_2 providesGetCashbackUseCase$base_releaseProvider;

    private C3.a_2 providesGetRenderDetailsUseCase$base_releaseProvider;

    private C3.a_2 providesGetUserDetailsUseCase$base_releaseProvider;

    private C3.a_2 providesIAuthFacade$core_auth_releaseProvider;

    private C3.a_2 providesMapRemoteContactChangesErrorUseCase$base_releaseProvider;

    private C3.a_2 providesNewCardBindingUseCase$base_releaseProvider;

    private C3.a_2 providesStartTrxUseCase$base_releaseProvider;

    private C3.a_2 providesSyncCardUseCase$base_releaseProvider;

    private C3.a_2 providesUpdateContactUseCase$base_releaseProvider;

    private C3.a_2 providesVerifyCardBindingUseCase$base_releaseProvider;

    private C3.a_2 receiptConverterProvider;

    private C3.a_2 requestsLogger$core_network_releaseProvider;

    private C3.a_2 trustApiImplProvider;

    /**
     * This field must be non-null before initialize2 runs. Every dispatcher, context, serializer,
     * polling-options and coroutine-scope provider is fetched through it.
     */
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    // Second setup step: wires the session-scoped network use cases, converters and repositories.
    private void initialize2(final SessionNetworkModule sessionNetworkModuleParam,
        final ExternalAuthModule externalAuthModuleParam, final PaymentSessionKey paymentSessionKeyParam,
        final BaseConfig baseConfigParam, final InternalActivityDependencies internalActivityDependenciesParam,
        final InternalSessionDependencies internalSessionDependenciesParam) {
      // This method reads many fields it never assigns, such as metricaProvider,
      // provideYPayApi$core_network_releaseProvider, networkFacadeProvider,
      // requestsLogger$core_network_releaseProvider,
      // providesIAuthFacade$core_auth_releaseProvider,
      // providesGetUserDetailsUseCase$base_releaseProvider,
      // providesGetBankLogosUseCase$base_releaseProvider, cardConverterProvider, configProvider
      // and provideYPayApiEnvironmentProvider. Each factory call copies a field's value at the
      // moment it runs, so these fields must already be set. One that is still unset is passed as
      // null and stays null inside that factory, even if the field is filled later.
      this.metricaPerfomanceLoggerProvider = MetricaPerfomanceLogger_Factory.create(metricaProvider);
      // Each use case follows the same nested-assignment shape. The inner assignment stores the
      // backend factory in its own field, such as backendCreateContactUseCaseProvider. The outer
      // field then stores the NetworkMediationModule binding built from that backend factory. Java
      // evaluates the inner assignment first, so the backend field is set before the outer create
      // call runs.
      this.providesCreateContactUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory.create(backendCreateContactUseCaseProvider = BackendCreateContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), UserContactConverter_Factory.create(), provideYPayApi$core_network_releaseProvider));
      this.providesMapRemoteContactChangesErrorUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesMapRemoteContactChangesErrorUseCase$base_releaseFactory.create(BackendMapContactChangesErrorUseCase_Factory.create());
      this.providesDeleteContactUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesDeleteContactUseCase$base_releaseFactory.create(backendDeleteContactUseCaseProvider = BackendDeleteContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider));
      this.providesUpdateContactUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesUpdateContactUseCase$base_releaseFactory.create(backendUpdateContactUseCaseProvider = BackendUpdateContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), UserContactConverter_Factory.create(), provideYPayApi$core_network_releaseProvider));
      // Repositories come from no-argument factories wrapped in k3.c_2.c. Consumers always receive
      // the wrapped provider, because that is what the field holds.
      this.cashbackRepositoryImplProvider = k3.c_2.c(CashbackRepositoryImpl_Factory.create());
      // This must stay ahead of the encrypt, new-binding, verify-binding and check-binding use
      // cases below, because each of them captures this field when it is created.
      this.provideTrustEnvironment$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideTrustEnvironment$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
      this.providesEncryptCardDataUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesEncryptCardDataUseCase$base_releaseFactory.create(backendEncryptCardDataUseCaseProvider = BackendEncryptCardDataUseCase_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), provideTrustEnvironment$core_network_releaseProvider, ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl)));
      // The Trust API binding must exist before the new-binding and check-binding use cases
      // capture it. trustApiImplProvider keeps the bare implementation factory, while this field
      // holds the result routed through sessionNetworkModuleParam and wrapped in k3.c_2.c. Only
      // the wrapped one is handed on.
      this.provideTrustApi$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideTrustApi$core_network_releaseFactory.create(sessionNetworkModuleParam, trustApiImplProvider = TrustApiImpl_Factory.create(networkFacadeProvider, requestsLogger$core_network_releaseProvider, ExternalSdkComponentImpl.getProvidesKotlinSerializerProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getProvidePollingOptionsProvider(externalSdkComponentImpl))));
      this.providesNewCardBindingUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesNewCardBindingUseCase$base_releaseFactory.create(backendNewCardBindingUseCaseProvider = BackendNewCardBindingUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideTrustApi$core_network_releaseProvider, providesIAuthFacade$core_auth_releaseProvider, provideTrustEnvironment$core_network_releaseProvider));
      // The mobile payment API binding must be assigned before the verify-binding use case on the
      // next line captures it.
      this.provideMobilePaymentApi$core_network_releaseProvider = k3.c_2.c(SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory.create(sessionNetworkModuleParam, mobilePaymentApiImplProvider = MobilePaymentApiImpl_Factory.create(networkFacadeProvider, requestsLogger$core_network_releaseProvider, ExternalSdkComponentImpl.getProvidesKotlinSerializerProvider(externalSdkComponentImpl))));
      // Verify-binding is the only card-binding use case here that takes the mobile payment API
      // and the user-details use case. New-binding and check-binding take the Trust API instead.
      this.providesVerifyCardBindingUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesVerifyCardBindingUseCase$base_releaseFactory.create(backendVerifyCardBindingUseCaseProvider = BackendVerifyCardBindingUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideMobilePaymentApi$core_network_releaseProvider, providesIAuthFacade$core_auth_releaseProvider, providesGetUserDetailsUseCase$base_releaseProvider, provideTrustEnvironment$core_network_releaseProvider));
      // Check-binding is the only card-binding use case that also takes metricaProvider directly.
      this.providesCheckCardBindingUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory.create(backendCheckCardBindingUseCaseProvider = BackendCheckCardBindingUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideTrustApi$core_network_releaseProvider, providesIAuthFacade$core_auth_releaseProvider, provideTrustEnvironment$core_network_releaseProvider, metricaProvider));
      // Sync-card mixes fresh user-card and bank-logos converters with the field-held
      // cardConverterProvider and configProvider.
      this.providesSyncCardUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesSyncCardUseCase$base_releaseFactory.create(backendSyncCardUseCaseProvider = BackendSyncCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, UserCardConverter_Factory.create(), cardConverterProvider, BankLogosConverter_Factory.create(), configProvider));
      this.plusCardRepositoryImplProvider = k3.c_2.c(PlusCardRepositoryImpl_Factory.create());
      this.cartInfoRepositoryImplProvider = k3.c_2.c(CartInfoRepositoryImpl_Factory.create());
      // Converters are built bottom-up: agent, then receipt, then cart items, then cart. Moving a
      // line above the one it depends on would pass a null provider into the factory.
      this.agentConverterProvider = AgentConverter_Factory.create(TransferOperatorConverter_Factory.create(), PaymentsOperatorConverter_Factory.create());
      this.receiptConverterProvider = ReceiptConverter_Factory.create(SupplierConverter_Factory.create(), agentConverterProvider, MarkQuantityConverter_Factory.create());
      // cartItemsConverterProvider is assigned inside the argument list, so it is set before
      // CartConverter_Factory.create runs. MeasurementsConverter_Factory.create() is called twice:
      // once for the items converter and once for the cart converter itself.
      this.cartConverterProvider = CartConverter_Factory.create(cartItemsConverterProvider = CartItemsConverter_Factory.create(CartItemQuantityConverter_Factory.create(), MeasurementsConverter_Factory.create(), receiptConverterProvider), CartTotalConverter_Factory.create(), MeasurementsConverter_Factory.create(), CouponsConverter_Factory.create(), DiscountsConverter_Factory.create());
      // cartConverterProvider is shared by order-by-url, order details and create-order. Any
      // change to the converter chain above reaches all three.
      this.provideGetOrderByUrlUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory.create(backendGetOrderByUrlUseCaseProvider = BackendGetOrderByUrlUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, cartConverterProvider, MetadataConverter_Factory.create(), OrderRequiredFieldsConverter_Factory.create(), CurrencyCodeConverter_Factory.create()));
      this.provideSessionBindingUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideSessionBindingUseCase$base_releaseFactory.create(backendSessionBindingUseCaseProvider = BackendSessionBindingUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider));
      this.providesStartTrxUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesStartTrxUseCase$base_releaseFactory.create(backendStartTrxUseCaseProvider = BackendStartTrxUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), BrowserDataConverter_Factory.create(), provideYPayApi$core_network_releaseProvider));
      // Check-transaction also takes metricaProvider directly, unlike start-transaction above.
      this.providesCheckTrxUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory.create(backendCheckTrxUseCaseProvider = BackendCheckTrxUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, metricaProvider));
      // The payment cart and order details converters must both exist before the render-details
      // use case captures them.
      this.paymentCartConverterProvider = PaymentCartConverter_Factory.create(ProductsListConverter_Factory.create());
      // Order details reuses the same cartConverterProvider, plus fresh required-fields and
      // currency converters.
      this.orderDetailsConverterProvider = OrderDetailsConverter_Factory.create(cartConverterProvider, OrderRequiredFieldsConverter_Factory.create(), CurrencyCodeConverter_Factory.create());
      this.providesGetRenderDetailsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetRenderDetailsUseCase$base_releaseFactory.create(backendGetRenderDetailsUseCaseProvider = BackendGetRenderDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, paymentCartConverterProvider, orderDetailsConverterProvider, CurrencyCodeConverter_Factory.create()));
      this.providesCreateOrderUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory.create(backendCreateOrderUseCaseProvider = BackendCreateOrderUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, cartConverterProvider, UserContactConverter_Factory.create(), CurrencyCodeConverter_Factory.create()));
      // The funnel is built from the same metricaProvider that the performance logger at the top
      // of this method uses.
      this.plusCardMetricaFunnelProvider = k3.c_2.c(PlusCardMetricaFunnel_Factory.create(metricaProvider));
      // The cashback response converter has to be assigned before the cashback use case below
      // captures it.
      this.cashbackResponseConverterProvider = CashbackResponseConverter_Factory.create(CurrencyCodeConverter_Factory.create());
      this.providesGetCashbackUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetCashbackUseCase$base_releaseFactory.create(backendGetBoltCashbackUseCaseProvider = BackendGetBoltCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, CashbackRequestConverter_Factory.create(), cashbackResponseConverterProvider));
      this.provideGetSplitMerchantDataUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory.create(backendGetSplitMerchantDataUseCaseProvider = BackendGetSplitMerchantDataUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider));
      this.provideGetSplitPlans$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory.create(backendGetSplitPlansUseCaseProvider = BackendGetSplitPlansUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, CurrencyCodeConverter_Factory.create(), BnplSplitPlanConverter_Factory.create()));
      // The repository and the available-banks use case on the next line must both be assigned
      // before the middleware captures them.
      this.availablePaymentsBanksRepositoryProvider = k3.c_2.c(AvailablePaymentsBanksRepository_Factory.create());
      this.provideAvailablePaymentsBanksUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory.create(backendGetAvailablePaymentsBanksUseCaseProvider = BackendGetAvailablePaymentsBanksUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider));
      // The middleware combines the session-level repository and use case built just above with
      // the bank-logos, auth and metrica providers read from fields set outside this method. It
      // takes coroutine scopes from the SDK-level component rather than the dispatchers the use
      // cases get.
      this.availablePaymentsBanksMiddlewareProvider = k3.c_2.c(AvailablePaymentsBanksMiddleware_Factory.create(ExternalSdkComponentImpl.getCoroutineScopesProvider(externalSdkComponentImpl), availablePaymentsBanksRepositoryProvider, provideAvailablePaymentsBanksUseCase$base_releaseProvider, providesGetBankLogosUseCase$base_releaseProvider, providesIAuthFacade$core_auth_releaseProvider, metricaProvider));
    }
  }
}
