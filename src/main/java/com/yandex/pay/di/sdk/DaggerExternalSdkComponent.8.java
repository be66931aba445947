package com.yandex.pay.di.sdk;
import com.yandex.pay.base.core.usecases.cards.AddCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCardsStateUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCurrentDefaultCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetDefaultPaymentMethodUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetPaymentMethodsUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetPlusCardCashbackUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetSbpTokensUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.SelectSbpTokenUseCase_Factory;
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsStateFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentBillingContactsUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentSelectedBillingContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetSelectedBillingContactFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.IsBillingContactRequiredUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.SelectBillingContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.UpdateBillingIdSettingsUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.UpdateUserPaymentMethodSettingsUseCase_Factory;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase_Factory;
import com.yandex.pay.domain.usecases.creditpayment.GetCreditDataUseCase_Factory;
import com.yandex.pay.domain.usecases.creditpayment.IsChangeSplitCardNeededUseCase_Factory;
import com.yandex.pay.domain.usecases.pluscard.PlusCardInteractor_Factory;
import com.yandex.pay.domain.usecases.pluscard.PlusCardTopUpMetricaFunnel_Factory;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorCartFlow_Factory;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorUrlFlow_Factory;
import com.yandex.pay.domain.usecases.transaction.processors.CardTransactionProcessor_Factory;
import com.yandex.pay.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor_Factory;
import com.yandex.pay.domain.usecases.transaction.processors.SplitTransactionProcessor_Factory;
import com.yandex.pay.presentation.features.paymentflow.bankselection.BankSelectionViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.bankselection.BankSelectionViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.bankselection.launcher.SbpBankLauncher_Factory;
import com.yandex.pay.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent;
import com.yandex.pay.presentation.features.paymentflow.di.PaymentModule_Companion_ProvidePaymentInteractorFactory;
import com.yandex.pay.presentation.features.paymentflow.loading.PaymentLoadingViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.loading.PaymentLoadingViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentGraphViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentGraphViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.result.success.PaymentResultSuccessViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.result.success.PaymentResultSuccessViewModel_Factory_Impl;

import dagger.internal.DaggerGenerated;
import providers.ProviderWrappers;

/**
 * Outer type for the external SDK graph. The payment subcomponent is nested in it as a static
 * class, so it holds no reference to an outer instance.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {

  /**
   * Wires the payment-flow use cases and view model factories from three parent scopes: SDK,
   * session and activity. Parent bindings are reached through static getters on each parent impl
   * and are passed straight into factories, never stored in fields of this class.
   */
  private static final class PaymentComponentImpl implements PaymentComponent {
    /**
     * Every step of initialize() reads providers through these three parent references, so all
     * three must be set before initialize() runs.
     */
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    /**
     * The provider fields are not final because they are assigned in initialize(). They stay null
     * until that method has run.
     */
    private ProviderTypes.Provider getCashbackUseCaseProvider;

    private ProviderTypes.Provider cardTransactionProcessorProvider;

    private ProviderTypes.Provider splitTransactionProcessorProvider;

    private ProviderTypes.Provider sbpFullPaymentTransactionProcessorProvider;

    private ProviderTypes.Provider paymentInteractorUrlFlowProvider;

    private ProviderTypes.Provider getBillingContactsStateFlowUseCaseProvider;

    private ProviderTypes.Provider getBillingContactsFlowUseCaseProvider;

    private ProviderTypes.Provider getSelectedBillingContactFlowUseCaseProvider;

    private ProviderTypes.Provider getCurrentSelectedBillingContactUseCaseProvider;

    private ProviderTypes.Provider getCurrentRequiredFieldsUseCaseProvider;

    private ProviderTypes.Provider isBillingContactRequiredUseCaseProvider;

    private ProviderTypes.Provider paymentInteractorCartFlowProvider;

    private ProviderTypes.Provider providePaymentInteractorProvider;

    /**
     * The view model factories keep their concrete _Factory type because each one is handed to its
     * matching _Factory_Impl.create. The numbered factoryProvider fields hold the results of those
     * calls.
     */
    private PaymentGraphViewModel_Factory paymentGraphViewModelProvider;

    /**
     * In assignment order, factoryProvider through factoryProvider7 wrap the graph, payment, 3DS
     * confirm, bank selection, result success, result fail and loading view model factories.
     */
    private ProviderTypes.Provider factoryProvider;

    private ProviderTypes.Provider updateUserPaymentMethodSettingsUseCaseProvider;

    private ProviderTypes.Provider selectCardUseCaseProvider;

    private ProviderTypes.Provider selectSbpTokenUseCaseProvider;

    private ProviderTypes.Provider plusCardTopUpMetricaFunnelProvider;

    private ProviderTypes.Provider getDefaultPaymentMethodUseCaseProvider;

    private ProviderTypes.Provider getUserDetailsUseCaseProvider;

    private ProviderTypes.Provider getCurrentBillingContactsUseCaseProvider;

    private ProviderTypes.Provider updateBillingIdSettingsUseCaseProvider;

    private ProviderTypes.Provider selectBillingContactUseCaseProvider;

    private ProviderTypes.Provider getBillingContactCandidateUseCaseProvider;

    private ProviderTypes.Provider getCreditDataUseCaseProvider;

    private ProviderTypes.Provider getCardsStateUseCaseProvider;

    private ProviderTypes.Provider getCardsUseCaseProvider;

    private ProviderTypes.Provider getPlusCardCashbackUseCaseProvider;

    private ProviderTypes.Provider addCardUseCaseProvider;

    private ProviderTypes.Provider plusCardInteractorProvider;

    private ProviderTypes.Provider getSbpTokensUseCaseProvider;

    private ProviderTypes.Provider getPaymentMethodsUseCaseProvider;

    private ProviderTypes.Provider getCurrentDefaultCardUseCaseProvider;

    private ProviderTypes.Provider isChangeSplitCardNeededUseCaseProvider;

    private PaymentViewModel_Factory paymentViewModelProvider;

    private ProviderTypes.Provider factoryProvider2;

    private PaymentConfirm3DSViewModel_Factory paymentConfirm3DSViewModelProvider;

    private ProviderTypes.Provider factoryProvider3;

    private ProviderTypes.Provider sbpBankLauncherProvider;

    private BankSelectionViewModel_Factory bankSelectionViewModelProvider;

    private ProviderTypes.Provider factoryProvider4;

    private PaymentResultSuccessViewModel_Factory paymentResultSuccessViewModelProvider;

    private ProviderTypes.Provider factoryProvider5;

    private PaymentResultFailViewModel_Factory paymentResultFailViewModelProvider;

    private ProviderTypes.Provider factoryProvider6;

    private PaymentLoadingViewModel_Factory paymentLoadingViewModelProvider;

    private ProviderTypes.Provider factoryProvider7;

    /**
     * The order of the steps is dependency order. Each create or wrap call receives the current
     * value of a field, so a provider must be assigned on an earlier line than every line that
     * passes it. If a line moves above its input, the factory gets a null field value instead of
     * the provider. Many arguments share the raw Provider type, so passing two of them in swapped
     * positions still compiles.
     */
    private void initialize() {

      // This runs first because the card, split and SBP processors and the cart flow all take it.
      // One unwrapped provider object is shared by all four.
      this.getCashbackUseCaseProvider =
      GetCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(externalSessionComponentImpl));
      // The three transaction processors take the same config, cashback, order-by-url, session
      // binding, start, check and metrica inputs. Only the split processor also takes the features
      // holder and the serializer. All three must be assigned before the URL flow below.
      this.cardTransactionProcessorProvider = ProviderWrappers.wrap(CardTransactionProcessor_Factory.create(ExternalSessionComponentImpl.getConfigProvider(externalSessionComponentImpl), getCashbackUseCaseProvider, ExternalYPayActivityComponentImpl.getOrderByUrlDetailsRepositoryProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getProvideSessionBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getStartTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      this.splitTransactionProcessorProvider = ProviderWrappers.wrap(SplitTransactionProcessor_Factory.create(ExternalSessionComponentImpl.getConfigProvider(externalSessionComponentImpl), getCashbackUseCaseProvider, ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getOrderByUrlDetailsRepositoryProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getProvideSessionBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getStartTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckTrxUseCaseProvider(externalSessionComponentImpl), ExternalSdkComponentImpl.getProvidesKotlinSerializerProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      this.sbpFullPaymentTransactionProcessorProvider = ProviderWrappers.wrap(SbpFullPaymentTransactionProcessor_Factory.create(ExternalSessionComponentImpl.getConfigProvider(externalSessionComponentImpl), getCashbackUseCaseProvider, ExternalYPayActivityComponentImpl.getOrderByUrlDetailsRepositoryProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getProvideSessionBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getStartTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      // The URL flow takes all three processor providers, so it must come after the lines above.
      this.paymentInteractorUrlFlowProvider = ProviderWrappers.wrap(PaymentInteractorUrlFlow_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getAuthFacadeProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getPaymentResultRepositoryImplProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), cardTransactionProcessorProvider, splitTransactionProcessorProvider, sbpFullPaymentTransactionProcessorProvider));
      // This starts the billing contact chain: state flow, then contacts flow, then selected flow,
      // then current selected contact. Each step consumes the field assigned on the line before
      // it.
      this.getBillingContactsStateFlowUseCaseProvider = GetBillingContactsStateFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getBillingContactsRepositoryImplProvider(externalSessionComponentImpl));
      this.getBillingContactsFlowUseCaseProvider = GetBillingContactsFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getBillingContactsStateFlowUseCaseProvider);
      this.getSelectedBillingContactFlowUseCaseProvider = GetSelectedBillingContactFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getBillingContactsFlowUseCaseProvider);
      this.getCurrentSelectedBillingContactUseCaseProvider = GetCurrentSelectedBillingContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getSelectedBillingContactFlowUseCaseProvider);
      // The required-fields provider feeds the billing-required check below and, later, the
      // billing contact candidate use case.
      this.getCurrentRequiredFieldsUseCaseProvider = GetCurrentRequiredFieldsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getRequiredFieldsFlowUseCaseProvider(externalSessionComponentImpl));
      this.isBillingContactRequiredUseCaseProvider = IsBillingContactRequiredUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getCurrentRequiredFieldsUseCaseProvider);
      // The cart flow needs the cashback provider, the current selected billing contact and the
      // billing-required check, so it must follow the billing chain.
      this.paymentInteractorCartFlowProvider = ProviderWrappers.wrap(PaymentInteractorCartFlow_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getPaymentSheetRepositoryImplProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getRenderDetailsRepositoryProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getCartRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getStartTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckTrxUseCaseProvider(externalSessionComponentImpl), getCashbackUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, isBillingContactRequiredUseCaseProvider, ExternalYPayActivityComponentImpl.getPaymentResultRepositoryImplProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getAuthFacadeProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      // The payment data is passed in together with both interactor flow providers, so both flows
      // must be assigned above this line. Six view model factories below receive this same wrapped
      // provider object: graph, payment, 3DS, success, fail and loading.
      this.providePaymentInteractorProvider = ProviderWrappers.wrap(PaymentModule_Companion_ProvidePaymentInteractorFactory.create(ExternalYPayActivityComponentImpl.getPaymentDataProvider(externalYPayActivityComponentImpl), paymentInteractorUrlFlowProvider, paymentInteractorCartFlowProvider));
      this.paymentGraphViewModelProvider = PaymentGraphViewModel_Factory.create(ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), providePaymentInteractorProvider, ExternalYPayActivityComponentImpl.getRestartPaymentHandlerProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl));
      // This wraps the graph view model factory assigned on the line above. Every factoryProviderN
      // is paired with its view model factory in the same way.
      this.factoryProvider = PaymentGraphViewModel_Factory_Impl.create(paymentGraphViewModelProvider);
      // The SBP token selection and card selection use cases share one settings-update provider.
      this.updateUserPaymentMethodSettingsUseCaseProvider = UpdateUserPaymentMethodSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserSettingsRepositoryImplProvider(externalSessionComponentImpl));
      // Card selection and SBP token selection write through the same default payment method
      // repository and settings updater.
      this.selectCardUseCaseProvider = SelectCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl), updateUserPaymentMethodSettingsUseCaseProvider);
      this.selectSbpTokenUseCaseProvider = SelectSbpTokenUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getUserSbpTokensRepositoryImplProvider(externalSessionComponentImpl), updateUserPaymentMethodSettingsUseCaseProvider);
      // This wrapped top-up funnel is separate from the session-level plus card funnel. The
      // payment view model receives both.
      this.plusCardTopUpMetricaFunnelProvider = ProviderWrappers.wrap(PlusCardTopUpMetricaFunnel_Factory.create(ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      this.getDefaultPaymentMethodUseCaseProvider = GetDefaultPaymentMethodUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl));
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserDetailsRepositoryImplProvider(externalSessionComponentImpl));
      // The contacts flow provider is shared here with the selected-contact flow above.
      this.getCurrentBillingContactsUseCaseProvider = GetCurrentBillingContactsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getBillingContactsFlowUseCaseProvider);
      this.updateBillingIdSettingsUseCaseProvider = UpdateBillingIdSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserSettingsRepositoryImplProvider(externalSessionComponentImpl));
      // This depends on the billing-id settings updater assigned on the line above.
      this.selectBillingContactUseCaseProvider = SelectBillingContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getBillingContactsRepositoryImplProvider(externalSessionComponentImpl), updateBillingIdSettingsUseCaseProvider);
      // The candidate use case combines five earlier providers: required fields, current contacts,
      // current selected contact and select contact, plus the session-level validator. All of them
      // must already be set.
      this.getBillingContactCandidateUseCaseProvider = GetBillingContactCandidateUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getCurrentRequiredFieldsUseCaseProvider, ExternalSessionComponentImpl.getValidateContactUseCaseProvider(externalSessionComponentImpl), getCurrentBillingContactsUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, selectBillingContactUseCaseProvider);
      this.getCreditDataUseCaseProvider = GetCreditDataUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getSplitMerchantDataRepositoryProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getGetPaymentDetailsUseCaseProvider(externalYPayActivityComponentImpl));
      // The cards state provider feeds the cards provider. The cards provider is consumed by both
      // the plus card interactor and the payment methods use case.
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl));
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getCardsStateUseCaseProvider);
      this.getPlusCardCashbackUseCaseProvider = GetPlusCardCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(externalSessionComponentImpl));
      this.addCardUseCaseProvider = AddCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl));
      // The plus card interactor needs the cards, plus card cashback and add card providers from
      // the three lines above. Both the payment and the fail view models share this one wrapped
      // provider.
      this.plusCardInteractorProvider = ProviderWrappers.wrap(PlusCardInteractor_Factory.create(ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), getCardsUseCaseProvider, getPlusCardCashbackUseCaseProvider, ExternalSessionComponentImpl.getSyncCardUseCaseProvider(externalSessionComponentImpl), addCardUseCaseProvider, ExternalSessionComponentImpl.getPlusCardRepositoryImplProvider(externalSessionComponentImpl)));
      this.getSbpTokensUseCaseProvider = GetSbpTokensUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserSbpTokensRepositoryImplProvider(externalSessionComponentImpl));
      // Payment methods combines cards, SBP tokens and the default payment method, so all three
      // must be assigned first.
      this.getPaymentMethodsUseCaseProvider = GetPaymentMethodsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), getCardsUseCaseProvider, getSbpTokensUseCaseProvider, getDefaultPaymentMethodUseCaseProvider);
      // The split card check depends on the default card provider, and the default card provider
      // depends on the default payment method provider. Both are assigned earlier.
      this.getCurrentDefaultCardUseCaseProvider = GetCurrentDefaultCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getDefaultPaymentMethodUseCaseProvider);
      this.isChangeSplitCardNeededUseCaseProvider = IsChangeSplitCardNeededUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), getCurrentDefaultCardUseCaseProvider);
      // The payment view model factory is the last consumer of most of the use cases built above,
      // so it has to stay after all of them. Its argument list is long and positional.
      this.paymentViewModelProvider = PaymentViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaPerfomanceLoggerProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), selectCardUseCaseProvider, selectSbpTokenUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getAuthFacadeProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getPlusCardMetricaFunnelProvider(externalSessionComponentImpl), plusCardTopUpMetricaFunnelProvider, ExternalSdkComponentImpl.getNetworkConnectionProvider(externalSdkComponentImpl), getDefaultPaymentMethodUseCaseProvider, getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getGetPaymentDetailsUseCaseProvider(externalYPayActivityComponentImpl), getBillingContactCandidateUseCaseProvider, getCreditDataUseCaseProvider, ExternalYPayActivityComponentImpl.getIMetadataRepositoryProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getPaymentResultRepositoryImplProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getSelectedSplitPlanRepositoryProvider(externalYPayActivityComponentImpl), providePaymentInteractorProvider, ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getMapOfClassOfAndFeaturesGraphProvider(externalYPayActivityComponentImpl), plusCardInteractorProvider, getPaymentMethodsUseCaseProvider, isChangeSplitCardNeededUseCaseProvider, ExternalSessionComponentImpl.getBindPaymentDataValidatorProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getAvailablePaymentsBanksRepositoryProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.factoryProvider2 = PaymentViewModel_Factory_Impl.create(paymentViewModelProvider);
      // The 3DS confirm view model takes the shared payment interactor and the SDK-level web view
      // facade.
      this.paymentConfirm3DSViewModelProvider = PaymentConfirm3DSViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), providePaymentInteractorProvider, ExternalSdkComponentImpl.getWebViewFacadeProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl));
      this.factoryProvider3 = PaymentConfirm3DSViewModel_Factory_Impl.create(paymentConfirm3DSViewModelProvider);
      // The SBP bank launcher needs only the context. It is built right before the bank selection
      // view model, its only consumer.
      this.sbpBankLauncherProvider = SbpBankLauncher_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl));
      this.bankSelectionViewModelProvider = BankSelectionViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getAvailablePaymentsBanksMiddlewareProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getAvailablePaymentsBanksRepositoryProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), sbpBankLauncherProvider);
      this.factoryProvider4 = BankSelectionViewModel_Factory_Impl.create(bankSelectionViewModelProvider);
      // The success view model reuses the user details provider that is also passed to the payment
      // and loading view models.
      this.paymentResultSuccessViewModelProvider = PaymentResultSuccessViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), providePaymentInteractorProvider, ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.factoryProvider5 = PaymentResultSuccessViewModel_Factory_Impl.create(paymentResultSuccessViewModelProvider);
      // The fail view model reuses the card selection, payment methods, default method and plus
      // card providers, so it must follow all of them.
      this.paymentResultFailViewModelProvider = PaymentResultFailViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), providePaymentInteractorProvider, ExternalSessionComponentImpl.getProvideSessionIdProvider(externalSessionComponentImpl), selectCardUseCaseProvider, ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getRestartPaymentHandlerProvider(externalYPayActivityComponentImpl), getPaymentMethodsUseCaseProvider, getDefaultPaymentMethodUseCaseProvider, plusCardInteractorProvider, ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.factoryProvider6 = PaymentResultFailViewModel_Factory_Impl.create(paymentResultFailViewModelProvider);
      // The loading view model is built last. It needs only the user details provider and the
      // payment interactor provider from this component.
      this.paymentLoadingViewModelProvider = PaymentLoadingViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), getUserDetailsUseCaseProvider, providePaymentInteractorProvider, ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl));
      this.factoryProvider7 = PaymentLoadingViewModel_Factory_Impl.create(paymentLoadingViewModelProvider);
    }

  }
}
