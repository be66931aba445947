/*
 * Builds and links the object graph for the payment SDK using Dagger provider classes.
 * Factory.create makes one root component from BaseDeps, a web view facade provider and internal
 * SDK dependencies. From the root come session components (one per PaymentSessionKey and
 * BaseConfig), then activity components (one per PaymentData), then short-lived feature components
 * for single screens, plus button components (one per CoroutineScope). Each child keeps references
 * to its parents and reads their provider fields, so a DoubleCheck binding is one object for
 * everything under that parent. Each constructor wires its providers in dependency order, and no
 * object is built until a get() call reaches it.
 */
package com.yandex.pay.di.sdk;

import android.content.Context;
import com.yandex.pay.InternalActivityDependencies;
import com.yandex.pay.InternalSdkDependencies;
import com.yandex.pay.InternalSessionDependencies;
import com.yandex.pay.PaymentSessionKey;
import com.yandex.pay.SessionConfig;
import com.yandex.pay.base.api.MerchantData;
import com.yandex.pay.base.api.bolt.PaymentData;
import com.yandex.pay.base.button.PayButtonStoreHost;
import com.yandex.pay.base.button.PayButtonStoreHostImpl;
import com.yandex.pay.base.core.contracts.ISessionLifecycleObserver;
import com.yandex.pay.base.core.models.config.BaseConfig;
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor_Factory;
import com.yandex.pay.base.core.usecases.cards.AddCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCardsStateUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCurrentCardsSizeUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCurrentDefaultCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetDefaultPaymentMethodUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetPaymentMethodsUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetPlusCardCashbackUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetSbpTokensUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.SelectSbpTokenUseCase_Factory;
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase;
import com.yandex.pay.base.core.usecases.cashback.ButtonCashbackUseCase_Factory;
import com.yandex.pay.base.core.usecases.cashback.GetCashbackLimitsUseCase_Factory;
import com.yandex.pay.base.core.usecases.cashback.GetCashbackUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.CreateContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.GetContactsStateFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.MapContactChangesErrorUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.RefreshContactsUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.RemoveContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.UpdateContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.ValidateContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.ValidateEmailUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.ValidatePhoneUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsStateFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentBillingContactsUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentSelectedBillingContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetOwnerServiceUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetSelectedBillingContactFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.IsBillingContactMutableUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.IsBillingContactRequiredUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.SelectBillingContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase_Factory;
import com.yandex.pay.base.core.usecases.order.GetRequiredFieldsFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.paymentsheet.CreatePaymentSheetUseCase_Factory;
import com.yandex.pay.base.core.usecases.publicdata.PublicDataInteractor;
import com.yandex.pay.base.core.usecases.publicdata.PublicDataInteractor_Factory;
import com.yandex.pay.base.core.usecases.settings.AwaitSettingsUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.GetSettingsStateFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.UpdateBillingIdSettingsUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.UpdateUserPaymentMethodSettingsUseCase_Factory;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase_Factory;
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataChannel_Factory;
import com.yandex.pay.base.data.contracts.perfomance.MetricaPerfomanceLogger_Factory;
import com.yandex.pay.base.data.contracts.session.SessionLifecycleObserver_Factory;
import com.yandex.pay.base.data.middleware.AvailablePaymentsBanksMiddleware_Factory;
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
import com.yandex.pay.base.data.repositories.banks.AvailablePaymentsBanksRepository_Factory;
import com.yandex.pay.base.data.repositories.cards.DefaultUserPaymentMethodRepository_Factory;
import com.yandex.pay.base.data.repositories.cards.PlusCardRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.cards.UserCardsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.cards.UserSbpTokensRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.cashback.ButtonCashbackRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.cashback.CashbackRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.contacts.BillingContactsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.contacts.ContactsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache_Factory;
import com.yandex.pay.base.data.repositories.order.RequiredFieldsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.paymentsheet.PaymentSheetMemoryCache_Factory;
import com.yandex.pay.base.data.repositories.paymentsheet.PaymentSheetRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.settings.UserSettingsRepositoryImpl_Factory;
import com.yandex.pay.base.data.repositories.user.UserDetailsRepositoryImpl_Factory;
import com.yandex.pay.base.di.BaseDeps;
import com.yandex.pay.base.network.converters.AgentConverter_Factory;
import com.yandex.pay.base.network.converters.AuthMethodConverter_Factory;
import com.yandex.pay.base.network.converters.BankLogosConverter_Factory;
import com.yandex.pay.base.network.converters.BnplSplitPlanConverter_Factory;
import com.yandex.pay.base.network.converters.BrowserDataConverter_Factory;
import com.yandex.pay.base.network.converters.CardConverter_Factory;
import com.yandex.pay.base.network.converters.CardNetworkConverter_Factory;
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
import com.yandex.pay.base.network.converters.UserSettingsConverter_Factory;
import com.yandex.pay.base.network.converters.YaBankConverter_Factory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvideSessionBindingUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesDeleteContactUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesEncryptCardDataUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetBankLogosUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetButtonCashbackUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetCashbackUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetContactsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetRenderDetailsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetUserCardsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetUserDetailsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesGetUserSettingsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesMapRemoteContactChangesErrorUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesNewCardBindingUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesStartTrxUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesSyncCardUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesUpdateContactUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesUpdateUserSettingsUseCase$base_releaseFactory;
import com.yandex.pay.base.network.di.NetworkMediationModule_Companion_ProvidesVerifyCardBindingUseCase$base_releaseFactory;
import com.yandex.pay.base.network.usecases.banks.BackendGetAvailablePaymentsBanksUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendCheckCardBindingUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendEncryptCardDataUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendNewCardBindingUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendSyncCardUseCase_Factory;
import com.yandex.pay.base.network.usecases.cardbinding.BackendVerifyCardBindingUseCase_Factory;
import com.yandex.pay.base.network.usecases.cards.BackendGetBankLogosUseCase_Factory;
import com.yandex.pay.base.network.usecases.cards.BackendGetUserPaymentMethodsUseCase_Factory;
import com.yandex.pay.base.network.usecases.cashback.BackendGetBoltCashbackUseCase_Factory;
import com.yandex.pay.base.network.usecases.cashback.BackendGetButtonCashbackUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendCreateContactUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendDeleteContactUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendGetContactsUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendMapContactChangesErrorUseCase_Factory;
import com.yandex.pay.base.network.usecases.contact.BackendUpdateContactUseCase_Factory;
import com.yandex.pay.base.network.usecases.creditpayment.BackendGetSplitMerchantDataUseCase_Factory;
import com.yandex.pay.base.network.usecases.order.BackendCreateOrderUseCase_Factory;
import com.yandex.pay.base.network.usecases.order.BackendGetOrderByUrlUseCase_Factory;
import com.yandex.pay.base.network.usecases.publicdata.BackendGetPublicDataUseCase_Factory;
import com.yandex.pay.base.network.usecases.render.BackendGetRenderDetailsUseCase_Factory;
import com.yandex.pay.base.network.usecases.sessionbinding.BackendSessionBindingUseCase_Factory;
import com.yandex.pay.base.network.usecases.split.BackendGetSplitPlansUseCase_Factory;
import com.yandex.pay.base.network.usecases.transaction.BackendCheckTrxUseCase_Factory;
import com.yandex.pay.base.network.usecases.transaction.BackendStartTrxUseCase_Factory;
import com.yandex.pay.base.network.usecases.url.BackendGetMerchantIdByUrlUseCase_Factory;
import com.yandex.pay.base.network.usecases.user.BackendGetUserDetailsUseCase_Factory;
import com.yandex.pay.base.network.usecases.user.BackendGetUserSettingsUseCase_Factory;
import com.yandex.pay.base.network.usecases.user.BackendUpdateUserSettingsUseCase_Factory;
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel;
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel_Factory;
import com.yandex.pay.base.presentation.activity.snackbar.NetworkSnackbarViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel;
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel_Factory;
import com.yandex.pay.base.presentation.features.billingcontactsflow.contactlist.BillingContactListViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.billingcontactsflow.di.BillingContactListComponent;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactViewModel;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactViewModel_Factory;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.managment.EditContactViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel_Factory;
import com.yandex.pay.base.presentation.features.billingcontactsflow.edit.paymentstep.CreateBillingContactViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModelGraph;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModelGraph_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModelGraph_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.AddCardViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNetworkPatternDictionary_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNetworkWithPatternChecker_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.CvvLengthValidator_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ExpiryDateNonEmptyValidator_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ExpiryDateValidator_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.LuhnValidator_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.NumberLengthValidator_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading.AddCardLoadingViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading.AddCardLoadingViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading.AddCardLoadingViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.di.CardListComponent;
import com.yandex.pay.base.presentation.features.cart.impl.cases.GetCartInfoFlowUseCase_Factory;
import com.yandex.pay.base.presentation.features.cart.impl.di.CartComponent;
import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartViewModel;
import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartViewModel_Factory;
import com.yandex.pay.base.presentation.features.cart.impl.presentation.CartViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cart.realization.repository.CartInfoRepositoryImpl_Factory;
import com.yandex.pay.base.presentation.features.cashbackinfo.CashbackViewModel;
import com.yandex.pay.base.presentation.features.cashbackinfo.CashbackViewModel_Factory;
import com.yandex.pay.base.presentation.features.cashbackinfo.CashbackViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cashbackinfo.di.CashbackComponent;
import com.yandex.pay.base.presentation.features.error.split.ErrorViewModel;
import com.yandex.pay.base.presentation.features.error.split.ErrorViewModel_Factory;
import com.yandex.pay.base.presentation.features.error.split.ErrorViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.error.split.di.ErrorComponent;
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel;
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel_Factory;
import com.yandex.pay.base.presentation.features.externallink.ExternalLinkViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.externallink.di.ExternalLinkComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputContinuousViewModelGraph;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputContinuousViewModelGraph_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputContinuousViewModelGraph_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput.CardInputViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds.CardContinuousVariant3DSViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds.CardContinuousVariant3DSViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.confirm3ds.CardContinuousVariant3DSViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.di.ContinueVariantComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.di.SplitInfoComponent;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.split.splitinfo.presentation.SplitInfoViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsViewModel;
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsViewModel_Factory;
import com.yandex.pay.base.presentation.features.usersettings.UserSettingsViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.usersettings.di.UserSettingsComponent;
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
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel;
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel_Factory;
import com.yandex.pay.base.presentation.navigation.bottomsheet.BottomSheetNavViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.navigation.bottomsheet.di.BottomSheetNavComponent;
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
import com.yandex.pay.checkout.converters.WebPaymentSheetConverter_Factory;
import com.yandex.pay.checkout.domain.CheckoutUrlGenerationUseCase_Factory;
import com.yandex.pay.checkout.domain.WebMessageHandler_Factory;
import com.yandex.pay.core.analytics.api.MetricaReporter;
import com.yandex.pay.core.analytics.api.MetricaUidProvider;
import com.yandex.pay.core.auth.di.ExternalAuthModule;
import com.yandex.pay.core.auth.di.ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory;
import com.yandex.pay.core.auth.di.ExternalAuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory;
import com.yandex.pay.core.auth.repository.AuthTokenFileCache_Factory;
import com.yandex.pay.core.auth.repository.AuthTokenMemoryCache_Factory;
import com.yandex.pay.core.auth.repository.ExternalAuthFacadeImpl;
import com.yandex.pay.core.auth.repository.ExternalAuthFacadeImpl_Factory;
import com.yandex.pay.core.auth.repository.ExternalAuthTokenRepository_Factory;
import com.yandex.pay.core.auth.repository.IAuthFacade;
import com.yandex.pay.core.di.feature.FeatureNavigationProvider;
import com.yandex.pay.core.di.feature.FeaturesComponentsStore;
import com.yandex.pay.core.mvi.components.StoreConfig;
import com.yandex.pay.core.navigation.FeaturesGraph;
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter;
import com.yandex.pay.core.navigation.fullscreen.FullscreenRouter;
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentApiImpl_Factory;
import com.yandex.pay.core.network.api.mobpayment.MobilePaymentNetwork_Factory;
import com.yandex.pay.core.network.api.pay.YPayApiImpl_Factory;
import com.yandex.pay.core.network.api.pay.YPayNetwork_Factory;
import com.yandex.pay.core.network.api.trust.TrustApiImpl_Factory;
import com.yandex.pay.core.network.api.trust.TrustNetwork_Factory;
import com.yandex.pay.core.network.common.NetworkFacade_Factory;
import com.yandex.pay.core.network.common.NetworkName;
import com.yandex.pay.core.network.di.AppNetworkModule;
import com.yandex.pay.core.network.di.AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory;
import com.yandex.pay.core.network.di.AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory;
import com.yandex.pay.core.network.di.AppNetworkModule_NetworkConnection$core_network_releaseFactory;
import com.yandex.pay.core.network.di.AppNetworkModule_ProvideConnectionProviderImpl$core_network_releaseFactory;
import com.yandex.pay.core.network.di.AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule;
import com.yandex.pay.core.network.di.SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideAuthOkHttpClient$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideMobilePaymentApiBaseUrl$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideNoAuthOkHttpClient$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvidePayApiBaseUrl$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideSslContentCreator$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideTrustApi$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideTrustApiBaseUrl$core_network_releaseFactory;
import com.yandex.pay.core.network.di.SessionNetworkModule_ProvideTrustEnvironment$core_network_releaseFactory;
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
import com.yandex.pay.core.network.metrica.Metrica;
import com.yandex.pay.core.network.serializer.kotlin.KotlinSerializer_Factory;
import com.yandex.pay.core.network.session.FormIdGenerator_Factory;
import com.yandex.pay.core.network.tools.NetworkDrawableLoader_Factory;
import com.yandex.pay.core.remoteconfig.RemoteConfig;
import com.yandex.pay.core.utils.coroutines.CoroutineDispatchers;
import com.yandex.pay.core.utils.coroutines.CoroutineScopes;
import com.yandex.pay.data.config.ConfigConverter_Factory;
import com.yandex.pay.data.config.EnvironmentConverter_Factory;
import com.yandex.pay.data.metrica.BoltTypeHolder_Factory;
import com.yandex.pay.data.metrica.MetricaImpl_Factory;
import com.yandex.pay.data.remoteconfig.RemoteConfigImpl_Factory;
import com.yandex.pay.data.repositories.paymentresult.PaymentResultRepositoryImpl_Factory;
import com.yandex.pay.data.session.ExternalPaymentSessionFacade;
import com.yandex.pay.data.session.ExternalPaymentSessionFacade_Factory;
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
import com.yandex.pay.di.session.ExternalSessionComponent;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideFormIdHolderFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideMerchantDataFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideSessionConfigFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideSessionIdFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideSharedPreferencesFactory;
import com.yandex.pay.di.session.SessionModule_Companion_ProvideYPayApiEnvironmentFactory;
import com.yandex.pay.di.ypaybutton.YPayButtonComponent;
import com.yandex.pay.domain.repositories.merchant.SplitMerchantDataCache_Factory;
import com.yandex.pay.domain.repositories.merchant.SplitMerchantDataRepository_Factory;
import com.yandex.pay.domain.repositories.metadata.MetadataCartFlowRepository_Factory;
import com.yandex.pay.domain.repositories.metadata.MetadataUrlFlowRepository_Factory;
import com.yandex.pay.domain.repositories.order.cart.RenderDetailsCache_Factory;
import com.yandex.pay.domain.repositories.order.cart.RenderDetailsRepository_Factory;
import com.yandex.pay.domain.repositories.order.url.OrderByUrlDetailsCache_Factory;
import com.yandex.pay.domain.repositories.order.url.OrderByUrlDetailsRepository_Factory;
import com.yandex.pay.domain.repositories.split.SelectedSplitPlanRepository_Factory;
import com.yandex.pay.domain.usecases.PaymentDataValidator;
import com.yandex.pay.domain.usecases.PaymentDataValidatorImpl_Factory;
import com.yandex.pay.domain.usecases.creditpayment.GetCreditDataUseCase_Factory;
import com.yandex.pay.domain.usecases.creditpayment.IsChangeSplitCardNeededUseCase_Factory;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsCartFlowUseCase_Factory;
import com.yandex.pay.domain.usecases.paymentdetails.GetPaymentDetailsUrlFlowUseCase_Factory;
import com.yandex.pay.domain.usecases.pluscard.PlusCardInteractor_Factory;
import com.yandex.pay.domain.usecases.pluscard.PlusCardMetricaFunnel_Factory;
import com.yandex.pay.domain.usecases.pluscard.PlusCardTopUpMetricaFunnel_Factory;
import com.yandex.pay.domain.usecases.session.SessionEventsHandlerImpl_Factory;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorCartFlow_Factory;
import com.yandex.pay.domain.usecases.transaction.PaymentInteractorUrlFlow_Factory;
import com.yandex.pay.domain.usecases.transaction.processors.CardTransactionProcessor_Factory;
import com.yandex.pay.domain.usecases.transaction.processors.SbpFullPaymentTransactionProcessor_Factory;
import com.yandex.pay.domain.usecases.transaction.processors.SplitTransactionProcessor_Factory;
import com.yandex.pay.feature.auth.api.AuthFeature;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule_ProvideAuthFeatureFactoryIntoMapFactory;
import com.yandex.pay.feature.auth.impl.api.AuthFeatureModule_ProvideNavProviderIntoSetFactory;
import com.yandex.pay.feature.nfc.api.NfcFeature;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule_ProvideNavProviderIntoSetFactory;
import com.yandex.pay.feature.nfc.impl.api.NfcFeatureModule_ProvideNfcFeatureFactoryIntoMapFactory;
import com.yandex.pay.feature.webview.api.WebViewFacadeProvider;
import com.yandex.pay.presentation.features.auth.AuthSuccessLoginProcessorImpl_Factory;
import com.yandex.pay.presentation.features.checkoutwebview.CheckoutWebViewViewModel;
import com.yandex.pay.presentation.features.checkoutwebview.CheckoutWebViewViewModel_Factory;
import com.yandex.pay.presentation.features.checkoutwebview.CheckoutWebViewViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.checkoutwebview.di.CheckoutWebViewComponent;
import com.yandex.pay.presentation.features.checkoutwebview.di.CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory;
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingViewModel;
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingViewModel_Factory;
import com.yandex.pay.presentation.features.onboarding.LoginOnBoardingViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.onboarding.di.LoginOnBoardingComponent;
import com.yandex.pay.presentation.features.paymentflow.bankselection.BankSelectionViewModel;
import com.yandex.pay.presentation.features.paymentflow.bankselection.BankSelectionViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.bankselection.BankSelectionViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.bankselection.launcher.SbpBankLauncher_Factory;
import com.yandex.pay.presentation.features.paymentflow.changesplitcard.di.ChangeSplitCardComponent;
import com.yandex.pay.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSViewModel;
import com.yandex.pay.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.confirm3ds.PaymentConfirm3DSViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.di.PaymentComponent;
import com.yandex.pay.presentation.features.paymentflow.di.PaymentModule_Companion_ProvidePaymentInteractorFactory;
import com.yandex.pay.presentation.features.paymentflow.loading.PaymentLoadingViewModel;
import com.yandex.pay.presentation.features.paymentflow.loading.PaymentLoadingViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.loading.PaymentLoadingViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.payment.FinishPaymentHandler_Factory;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentGraphViewModel;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentGraphViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentGraphViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentViewModel;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.payment.PaymentViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.payment.RestartPaymentHandler_Factory;
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailViewModel;
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.result.fail.PaymentResultFailViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.paymentflow.result.success.PaymentResultSuccessViewModel;
import com.yandex.pay.presentation.features.paymentflow.result.success.PaymentResultSuccessViewModel_Factory;
import com.yandex.pay.presentation.features.paymentflow.result.success.PaymentResultSuccessViewModel_Factory_Impl;
import com.yandex.pay.presentation.features.splashflow.di.SplashComponent;
import com.yandex.pay.presentation.main.YPayActivityViewModel;
import com.yandex.pay.presentation.main.YPayActivityViewModel_Factory;
import com.yandex.pay.presentation.main.YPayActivityViewModel_Factory_Impl;
import com.yandex.pay.presentation.navigation.IntentFactory;
import com.yandex.pay.presentation.navigation.IntentFactory_Factory;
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
import com.yandex.pay.presentation.properties.SharedScreensSetupImpl_Factory;
import com.yandex.pay.presentation.properties.VariantScreensProviderImpl_Factory;
import com.yandex.pay.session.SessionIdGenerator_Factory;
import dagger.internal.MapBuilder;
import dagger.internal.SetBuilder;
import java.util.Map;
import java.util.Set;
import javax.inject.Provider;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineScope;

/**
 * Holds no state. The only entry point is the static factory() method, which returns the factory
 * that builds the root component and, through it, every nested component below.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {
  /**
   * Private, so the outer class is never instantiated; callers go through factory().
   */
  private DaggerExternalSdkComponent() {
  }

  /**
   * Each call returns a new Factory, and each Factory.create call returns a separate root graph.
   * Two roots therefore never share memoized objects such as the payment session facade, the
   * serializer or the connection provider.
   */
  public static ExternalSdkComponent.Factory factory() {
      return new Factory();
  }

  /**
   * Implements the public factory contract. It is the only place an ExternalSdkComponentImpl is
   * constructed, so every root starts with a fresh AppNetworkModule.
   */
  private static final class Factory implements ExternalSdkComponent.Factory {
        @Override
        public ExternalSdkComponent create(BaseDeps deps, WebViewFacadeProvider webViewFacadeProvider,
                                           InternalSdkDependencies internalSdkDependencies) {
            // All three arguments are required. Preconditions.checkNotNull throws
            // NullPointerException on the first null argument, before any provider is wired, so a
            // failed call leaves no partly built graph.
            Preconditions.checkNotNull(deps);
            Preconditions.checkNotNull(webViewFacadeProvider);
            Preconditions.checkNotNull(internalSdkDependencies);
            // The AppNetworkModule is created here rather than passed in by callers. Its provides
            // methods therefore always run against this one module instance, which only the
            // providers wired in initialize can reach.
            return new ExternalSdkComponentImpl(new AppNetworkModule(), deps, webViewFacadeProvider,
                    internalSdkDependencies);
        }
    }

  /**
   * Root of the graph. Providers wrapped with DoubleCheck here are built once per root and shared
   * by every session, activity and feature component beneath it. The small nested classes adapt
   * BaseDeps getters to providers and ask BaseDeps again on every get().
   */
  private static final class ExternalSdkComponentImpl implements ExternalSdkComponent {
        /**
         * Memoized ConfigConverter built on the environment converter and passed to the payment
         * session facade, so one converter serves every session started through that facade.
         */
        private Provider configConverterProvider;

        private Provider connectivityManagerHolder$core_network_releaseProvider;

        private Provider environmentConverterProvider;

        /**
         * Memoized: getPaymentSessionFacade returns the same facade object for the whole lifetime
         * of this root, however many sessions it starts.
         */
        private Provider externalPaymentSessionFacadeProvider;

        /**
         * Not memoized. Every get() asks BaseDeps for the context again, and the other
         * BaseDeps-backed fields behave the same way.
         */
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

        /**
         * Anonymous provider without caching. Each get() creates a new
         * ExternalSessionComponentFactory that holds only this root, so any two such factories
         * behave alike.
         */
        private Provider sessionComponentFactoryProvider;

        /**
         * InstanceFactory over the WebViewFacadeProvider given to create, so get() always returns
         * that exact object. The 3DS confirmation and external link view models in feature
         * components read it through this field.
         */
        private Provider webViewFacadeProvider;

        /**
         * Self reference. The anonymous session factory provider captures it so its get() can hand
         * this root to each new session factory.
         */
        private final DaggerExternalSdkComponent.ExternalSdkComponentImpl externalSdkComponentImpl = this;

        /**
         * Kept for direct reads by activity and button components, which call BaseDeps getters
         * such as the context, dispatchers and store config without a provider in between.
         */
        private final BaseDeps baseDeps;

        /**
         * Called once, from the constructor. Each factory create call captures the provider values
         * its arguments hold at that moment. A dependency such as environmentConverterProvider
         * must therefore be assigned before the converter or facade that takes it; swapping two
         * assignments would hand null to the later factory.
         */
        private void initialize(AppNetworkModule appNetworkModuleParam, BaseDeps baseDepsParam,
                         WebViewFacadeProvider webViewFacadeProviderParam, InternalSdkDependencies internalSdkDependenciesParam) {
            // Each get() returns a new factory holding only the root reference. The payment
            // session facade receives this provider and may call it once per session.
            this.sessionComponentFactoryProvider =
                    new Provider<ExternalSessionComponent.Factory>() {
                        @Override
                        public ExternalSessionComponent.Factory get() {
                            return new ExternalSessionComponentFactory(externalSdkComponentImpl);
                        }
                    };
            // Memoized: the first get() builds the environment converter and every later call
            // returns that same instance.
            this.environmentConverterProvider =
                    DoubleCheck.provider(EnvironmentConverter_Factory.create());
            this.configConverterProvider =
                    DoubleCheck.provider(ConfigConverter_Factory.create(environmentConverterProvider));
            // The facade gets the session factory provider rather than a factory object, so each
            // get() it makes yields a fresh ExternalSessionComponentFactory. The facade itself is
            // built once per root because of DoubleCheck.
            this.externalPaymentSessionFacadeProvider =
                    DoubleCheck.provider(
                            ExternalPaymentSessionFacade_Factory.create(
                                    sessionComponentFactoryProvider, configConverterProvider));
            // Delegating providers over BaseDeps store only the BaseDeps reference and defer each
            // lookup to get(), where a null result throws NullPointerException.
            this.getContextProvider =
                    new GetContextProvider(baseDepsParam);
            this.getMetricaReporterProvider =
                    new GetMetricaReporterProvider(baseDepsParam);
            this.getCoroutineScopesProvider =
                    new GetCoroutineScopesProvider(baseDepsParam);
            this.getCoroutineDispatchersProvider =
                    new GetCoroutineDispatchersProvider(baseDepsParam);
            // Memoized connection provider built from the context. The network connection and the
            // connectivity manager holder both take this same provider, so they share one
            // underlying instance.
            this.provideConnectionProviderImpl$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_ProvideConnectionProviderImpl$core_network_releaseFactory.create(
                                    appNetworkModuleParam, getContextProvider));
            // Memoized network connection derived from the shared connection provider. The network
            // snackbar and payment view models read it through feature and activity components.
            this.networkConnection$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_NetworkConnection$core_network_releaseFactory.create(
                                    appNetworkModuleParam, provideConnectionProviderImpl$core_network_releaseProvider));
            // The inner KotlinSerializer factory is unscoped, but the module's result is memoized,
            // so the whole root and all sessions beneath it use a single serializer.
            this.providesKotlinSerializer$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_ProvidesKotlinSerializer$core_network_releaseFactory.create(
                                    appNetworkModuleParam, KotlinSerializer_Factory.create()));
            // Memoized polling options from a static module method with no inputs, so every
            // session under this root sees the same value.
            this.providePollingOptions$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_Companion_ProvidePollingOptions$core_network_releaseFactory.create());
            // BaseDeps-backed providers for the metrica UID provider and the store config. Both
            // are looked up again on each get(), so a value that changes inside BaseDeps is seen
            // by later consumers.
            this.getMetricaUidProvider =
                    new GetMetricaUidProviderProvider(baseDepsParam);
            this.getStoreConfigProvider =
                    new GetStoreConfigProvider(baseDepsParam);
            // Memoized holder built from the same connection provider as the network connection.
            // The network snackbar view model in each activity receives it.
            this.connectivityManagerHolder$core_network_releaseProvider =
                    DoubleCheck.provider(
                            AppNetworkModule_ConnectivityManagerHolder$core_network_releaseFactory.create(
                                    appNetworkModuleParam, provideConnectionProviderImpl$core_network_releaseProvider));
            // InstanceFactory.create rejects null. That never triggers here because Factory.create
            // has already checked both objects.
            this.webViewFacadeProvider =
                    InstanceFactory.create(webViewFacadeProviderParam);
            // Holds the InternalSdkDependencies given to create; get() returns that same object
            // each time.
            this.internalSdkDependenciesProvider =
                    InstanceFactory.create(internalSdkDependenciesParam);
        }

        /**
         * Cast needed because the field is a raw Provider. Returns the memoized facade, identical
         * on every call; the first call also builds both converters.
         */
        @Override
        public ExternalPaymentSessionFacade getPaymentSessionFacade() {
            return (ExternalPaymentSessionFacade) externalPaymentSessionFacadeProvider.get();
        }

        /**
         * Builds a new session factory directly rather than calling
         * sessionComponentFactoryProvider. The result is equivalent because the factory holds
         * nothing but this root.
         */
        @Override
        public ExternalSessionComponent.Factory sessionComponentFactory() {
            return new ExternalSessionComponentFactory(externalSdkComponentImpl);
        }

        /**
         * baseDeps is stored before initialize runs. initialize itself reads only its parameters,
         * while the activity and button components read the stored field later.
         */
        private ExternalSdkComponentImpl(AppNetworkModule appNetworkModuleParam, BaseDeps baseDepsParam,
                         WebViewFacadeProvider webViewFacadeProviderParam, InternalSdkDependencies internalSdkDependenciesParam) {
            this.baseDeps = baseDepsParam;
            initialize(appNetworkModuleParam, baseDepsParam, webViewFacadeProviderParam, internalSdkDependenciesParam);
        }

        /**
         * Adapts BaseDeps.getContext to a Provider without caching. Every consumer calling get()
         * receives whatever BaseDeps returns at that moment.
         */
        private static final class GetContextProvider implements Provider<Context> {
            private final BaseDeps baseDeps;

            GetContextProvider(BaseDeps baseDepsParam) {
                this.baseDeps = baseDepsParam;
            }

            @Override
            public Context get() {
                // checkNotNullFromComponent throws NullPointerException when BaseDeps returns
                // null, so a null context fails here instead of inside a dependent object.
                return Preconditions.checkNotNullFromComponent(baseDeps.getContext());
            }
        }

        /**
         * Same delegating pattern for the metrics reporter. MetricaImpl in each session pulls the
         * reporter through this provider when the session metrica is first built.
         */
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

        /**
         * Delegates to BaseDeps for coroutine scopes. Both activity routers, the banks middleware
         * and the button cashback repository are built with scopes drawn from the root.
         */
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

        /**
         * Delegates to BaseDeps for dispatchers. Nearly every use case in the session and feature
         * components is built with dispatchers from the root.
         */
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

        /**
         * Delegates to BaseDeps for the store config, which every view model factory in the
         * feature components receives.
         */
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
         * Delegates to BaseDeps for the metrica UID provider. A null result fails at get() time,
         * not when the root is constructed.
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
     * One instance per payment session, created only by ExternalSessionComponentFactory.
     * Everything wrapped in DoubleCheck here lives as long as this object: the auth facade,
     * clients, APIs, repositories, middlewares and metrica. Every activity, button and feature
     * component created from this session shares those objects. Wiring is split between initialize
     * and initialize2, and the second step reads fields the first step sets.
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

        /**
         * Wraps the BaseConfig passed to the factory. Merchant data, the API environment, the
         * session config, the intent factory, the payment data validator and several use cases
         * derive from it.
         */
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

        /**
         * Created with createNullable because the session factory does not check this argument, so
         * get() may return null.
         */
        private Provider internalActivityDependenciesProvider;

        private Provider internalSessionDependenciesProvider;

        /**
         * Two-entry map keyed by OkHttpClientKey.Authorization. Each network class takes the whole
         * map, so it can use either the client with the auth interceptor or the one without.
         */
        private Provider mapOfAuthorizationAndOkHttpClientProvider;

        /**
         * Three-entry map from NetworkName to the Pay, Trust and MobPayment networks.
         * NetworkFacade consumes it.
         */
        private Provider mapOfNetworkNameAndNetworkProvider;

        /**
         * Bare MetricaImpl factory. Only the memoized metricaProvider wraps it, and every consumer
         * receives metricaProvider.
         */
        private Provider metricaImplProvider;

        private Provider metricaPerfomanceLoggerProvider;

        /**
         * Memoized session Metrica. metrica() returns it, and nearly every feature view model and
         * interactor reports through it.
         */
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

        /**
         * Unscoped validator factory, reached only through the memoized
         * bindPaymentDataValidatorProvider.
         */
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

        /**
         * Bare RemoteConfigImpl factory, wrapped by the memoized bindRemoteConfigProvider.
         */
        private Provider remoteConfigImplProvider;

        private Provider requestsLogger$core_network_releaseProvider;

        private Provider requiredFieldsRepositoryImplProvider;

        private Provider sessionEventsHandlerImplProvider;

        private Provider sessionIdGeneratorProvider;

        private Provider sessionIdInterceptorProvider;

        /**
         * Wraps the PaymentSessionKey given to the factory; the intent factory is its reader.
         */
        private Provider sessionKeyProvider;

        private Provider sessionLifecycleObserverProvider;

        /**
         * Set of the eight session middlewares that the middleware binder receives.
         */
        private Provider setOfMiddlewareProvider;

        private Provider sharedEventsMiddlewareProvider;

        private Provider triggerUpdateMiddlewareProvider;

        /**
         * Bare TrustApiImpl factory, stored next to the memoized provideTrustApi binding that
         * consumers actually receive.
         */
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

        /**
         * Self reference passed to activity and button factories, so those children can read this
         * session's providers.
         */
        private final DaggerExternalSdkComponent.ExternalSessionComponentImpl externalSessionComponentImpl = this;

        private final DaggerExternalSdkComponent.ExternalSdkComponentImpl externalSdkComponentImpl;

        /**
         * Kept because iAuthFacade() calls the module's provides method on demand, after the
         * constructor has finished.
         */
        private final ExternalAuthModule externalAuthModule;


        /**
         * Passes the memoized ExternalAuthFacadeImpl to the module's provides method on each call.
         * This method adds no caching of its own, so every call goes through the module method
         * again with the same implementation object.
         */
        private IAuthFacade iAuthFacade() {
            return ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory.providesIAuthFacade$core_auth_release(externalAuthModule,
                    (ExternalAuthFacadeImpl) externalAuthFacadeImplProvider.get());
        }


        // Wires the session-scoped providers in dependency order.
        private void initialize(final SessionNetworkModule sessionNetworkModuleParam, final ExternalAuthModule externalAuthModuleParam, final PaymentSessionKey sessionKeyParam, final BaseConfig configParam, final InternalActivityDependencies internalActivityDependenciesParam, final InternalSessionDependencies internalSessionDependenciesParam) {
            // InstanceFactory.create throws on null. The session factory already rejects a null
            // key and config, so these first two assignments always succeed.
            this.sessionKeyProvider = dagger.internal.InstanceFactory.create(sessionKeyParam);
            this.configProvider = dagger.internal.InstanceFactory.create(configParam);
            // Merchant data is derived once from the config. The session id generator, metrica,
            // the button cashback repository and the button's public data interactor all read this
            // same value.
            this.provideMerchantDataProvider = dagger.internal.DoubleCheck.provider(SessionModule_Companion_ProvideMerchantDataFactory.create(configProvider));
            // Unscoped, but only the memoized session id provider consumes it, so in practice one
            // generator runs per session.
            this.sessionIdGeneratorProvider = SessionIdGenerator_Factory.create(provideMerchantDataProvider);
            // createNullable accepts null because the session factory does not check the internal
            // session dependencies. The session id binding receives this provider and must cope
            // with a null value.
            this.internalSessionDependenciesProvider = dagger.internal.InstanceFactory.createNullable(internalSessionDependenciesParam);
            // Memoized: one session id per session component, built from the generator and the
            // optional internal dependencies. The interceptors, form id generation, metrica, the
            // intent factory, the session config and the feedback view models all reuse this
            // value.
            this.provideSessionIdProvider = dagger.internal.DoubleCheck.provider(SessionModule_Companion_ProvideSessionIdFactory.create(sessionIdGeneratorProvider, internalSessionDependenciesProvider));
            // Nullable for the same reason as the session dependencies. Within this session, the
            // intent factory is its only reader.
            this.internalActivityDependenciesProvider = dagger.internal.InstanceFactory.createNullable(internalActivityDependenciesParam);
            // Combines the session key, config, session id and optional activity dependencies. It
            // is memoized, so getIntentFactory returns one object per session.
            this.intentFactoryProvider = dagger.internal.DoubleCheck.provider(IntentFactory_Factory.create(sessionKeyProvider, configProvider, provideSessionIdProvider, internalActivityDependenciesProvider));
            // Form ids are generated from the session id. The memoized holder on the next step
            // keeps the result shared by the form id interceptor, metrica and the activity view
            // model.
            this.formIdGeneratorProvider = FormIdGenerator_Factory.create(provideSessionIdProvider);
            this.provideFormIdHolderProvider = dagger.internal.DoubleCheck.provider(SessionModule_Companion_ProvideFormIdHolderFactory.create(formIdGeneratorProvider));
            // Memoized holder with no inputs, shared by metrica and the activity view model.
            this.boltTypeHolderProvider = dagger.internal.DoubleCheck.provider(BoltTypeHolder_Factory.create());
            // Metrica needs the context and reporter from the root, plus merchant data, session
            // id, form id holder and bolt type holder from this session. All six providers must be
            // assigned before this step.
            this.metricaImplProvider = MetricaImpl_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), provideMerchantDataProvider, ExternalSdkComponentImpl.getMetricaReporterProvider(externalSdkComponentImpl), provideSessionIdProvider, provideFormIdHolderProvider, boltTypeHolderProvider);
            // Memoizes MetricaImpl. Calling metrica() twice returns the same reference: the first
            // call builds MetricaImpl and the second returns the cached object.
            this.metricaProvider = dagger.internal.DoubleCheck.provider(metricaImplProvider);
            // Memoized in-memory token cache, one per session.
            this.authTokenMemoryCacheProvider = dagger.internal.DoubleCheck.provider(AuthTokenMemoryCache_Factory.create());
            // The API environment comes from the config. It feeds the shared preferences, every
            // base URL, the SSL content creator and the trust environment, so it must be assigned
            // before any of them.
            this.provideYPayApiEnvironmentProvider = dagger.internal.DoubleCheck.provider(SessionModule_Companion_ProvideYPayApiEnvironmentFactory.create(configProvider));
            // Shared preferences depend on both the root context and the environment. The auth
            // token file cache and the NFC hint caches in card feature components read them.
            this.provideSharedPreferencesProvider = dagger.internal.DoubleCheck.provider(SessionModule_Companion_ProvideSharedPreferencesFactory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), provideYPayApiEnvironmentProvider));
            this.authTokenFileCacheProvider = dagger.internal.DoubleCheck.provider(AuthTokenFileCache_Factory.create(provideSharedPreferencesProvider));
            // Memoized repository combining the memory cache and the file cache, so both caches
            // stay paired with a single repository per session.
            this.externalAuthTokenRepositoryProvider = dagger.internal.DoubleCheck.provider(ExternalAuthTokenRepository_Factory.create(authTokenMemoryCacheProvider, authTokenFileCacheProvider));
            // Unscoped module binding over the memoized repository. Each get() passes the same
            // repository to the module method.
            this.providesIAuthTokenRepository$core_auth_releaseProvider = ExternalAuthModule_ProvidesIAuthTokenRepository$core_auth_releaseFactory.create(externalAuthModuleParam, externalAuthTokenRepositoryProvider);
            this.externalAuthFacadeImplProvider = dagger.internal.DoubleCheck.provider(ExternalAuthFacadeImpl_Factory.create(providesIAuthTokenRepository$core_auth_releaseProvider));
            // Auth facade binding used by interceptors, middlewares, use cases and view models. It
            // is unscoped but backed by the single memoized ExternalAuthFacadeImpl.
            this.providesIAuthFacade$core_auth_releaseProvider = ExternalAuthModule_ProvidesIAuthFacade$core_auth_releaseFactory.create(externalAuthModuleParam, externalAuthFacadeImplProvider);
            // Memoized repositories with no inputs. The payment methods middleware writes cards,
            // SBP tokens and the default method into them, and feature use cases read from the
            // same instances.
            this.userCardsRepositoryImplProvider = dagger.internal.DoubleCheck.provider(UserCardsRepositoryImpl_Factory.create());
            this.userSbpTokensRepositoryImplProvider = dagger.internal.DoubleCheck.provider(UserSbpTokensRepositoryImpl_Factory.create());
            this.defaultUserPaymentMethodRepositoryProvider = dagger.internal.DoubleCheck.provider(DefaultUserPaymentMethodRepository_Factory.create());
            // CardConverter assembled from three small converters. It is unscoped, so each use
            // case built with it gets its own converter.
            this.cardConverterProvider = CardConverter_Factory.create(AuthMethodConverter_Factory.create(), CardNetworkConverter_Factory.create(), YaBankConverter_Factory.create());
            // Pay API base URL chosen from the environment; memoized once per session.
            this.providePayApiBaseUrl$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvidePayApiBaseUrl$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
            this.provideSslContentCreator$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideSslContentCreator$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
            // Interceptors are unscoped, but each is consumed only by a memoized client. Each
            // client therefore holds its own interceptor instances, built once when the client is
            // built.
            this.authInterceptorProvider = AuthInterceptor_Factory.create(providesIAuthFacade$core_auth_releaseProvider);
            this.sessionIdInterceptorProvider = SessionIdInterceptor_Factory.create(provideSessionIdProvider);
            this.formIdInterceptorProvider = FormIdInterceptor_Factory.create(provideFormIdHolderProvider);
            this.versionInterceptorProvider = VersionInterceptor_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl));
            // Client with the auth interceptor followed by the session id, form id and version
            // interceptors. It shares the SSL content creator with the no-auth client and is
            // memoized per session.
            this.provideAuthOkHttpClient$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideAuthOkHttpClient$core_network_releaseFactory.create(sessionNetworkModuleParam, provideSslContentCreator$core_network_releaseProvider, authInterceptorProvider, sessionIdInterceptorProvider, formIdInterceptorProvider, versionInterceptorProvider));
            // Same SSL setup and interceptors as the auth client except authInterceptorProvider,
            // which is not passed here.
            this.provideNoAuthOkHttpClient$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideNoAuthOkHttpClient$core_network_releaseFactory.create(sessionNetworkModuleParam, provideSslContentCreator$core_network_releaseProvider, sessionIdInterceptorProvider, formIdInterceptorProvider, versionInterceptorProvider));
            // MapFactory's get() resolves every entry, so asking for the map builds both clients.
            // Because each client is memoized, later requests reuse the same two objects.
            this.mapOfAuthorizationAndOkHttpClientProvider = dagger.internal.MapFactory.builder(2).put(OkHttpClientKey.Authorization.YES, provideAuthOkHttpClient$core_network_releaseProvider).put(OkHttpClientKey.Authorization.NO, provideNoAuthOkHttpClient$core_network_releaseProvider).build();
            // Each network (Pay, Trust, MobPayment) takes its own base URL plus the shared client
            // map and the root serializer. The Pay and Trust network providers are unscoped.
            this.yPayNetworkProvider = YPayNetwork_Factory.create(providePayApiBaseUrl$core_network_releaseProvider, mapOfAuthorizationAndOkHttpClientProvider, ExternalSdkComponentImpl.getSerializerProvider(externalSdkComponentImpl));
            // Pay network binding routed through the session network module, then entered in the
            // NetworkName map under NetworkName.Pay.
            this.ypayNetwork$core_network_releaseProvider = SessionNetworkModule_YpayNetwork$core_network_releaseFactory.create(sessionNetworkModuleParam, yPayNetworkProvider);
            // Trust base URL chosen from the environment; memoized.
            this.provideTrustApiBaseUrl$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideTrustApiBaseUrl$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
            this.trustNetworkProvider = TrustNetwork_Factory.create(provideTrustApiBaseUrl$core_network_releaseProvider, mapOfAuthorizationAndOkHttpClientProvider, ExternalSdkComponentImpl.getSerializerProvider(externalSdkComponentImpl));
            this.trustNetwork$core_network_releaseProvider = SessionNetworkModule_TrustNetwork$core_network_releaseFactory.create(sessionNetworkModuleParam, trustNetworkProvider);
            // MobPayment base URL chosen from the environment; memoized.
            this.provideMobilePaymentApiBaseUrl$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideMobilePaymentApiBaseUrl$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
            this.mobilePaymentNetworkProvider = MobilePaymentNetwork_Factory.create(provideMobilePaymentApiBaseUrl$core_network_releaseProvider, mapOfAuthorizationAndOkHttpClientProvider, ExternalSdkComponentImpl.getSerializerProvider(externalSdkComponentImpl));
            // Unlike the Pay and Trust bindings, the MobilePayment network binding is wrapped in
            // dagger.internal.DoubleCheck.provider.
            this.mobilePaymentNetwork$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_MobilePaymentNetwork$core_network_releaseFactory.create(sessionNetworkModuleParam, mobilePaymentNetworkProvider));
            // Three-entry map keyed by NetworkName. NetworkFacade receives it together with
            // dispatchers, the root's connectivity binding and the auth facade.
            this.mapOfNetworkNameAndNetworkProvider = dagger.internal.MapFactory.builder(3).put(NetworkName.Pay, ypayNetwork$core_network_releaseProvider).put(NetworkName.Trust, trustNetwork$core_network_releaseProvider).put(NetworkName.MobPayment, mobilePaymentNetwork$core_network_releaseProvider).build();
            // Unscoped NetworkFacade. Each API implementation built from it gets its own facade,
            // but all of them share the same memoized clients underneath.
            this.networkFacadeProvider = NetworkFacade_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getConnectivityProvider(externalSdkComponentImpl), mapOfNetworkNameAndNetworkProvider, providesIAuthFacade$core_auth_releaseProvider);
            // Request logging reports through the session metrica. The module's logger binding on
            // the next step is memoized, so all APIs share one logger.
            this.baseRequestsLoggerProvider = BaseRequestsLogger_Factory.create(metricaProvider);
            this.requestsLogger$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_RequestsLogger$core_network_releaseFactory.create(sessionNetworkModuleParam, baseRequestsLoggerProvider));
            // YPayApiImpl combines the facade, logger, polling options and serializer. Its module
            // binding is memoized, giving one YPayApi per session.
            this.yPayApiImplProvider = YPayApiImpl_Factory.create(networkFacadeProvider, requestsLogger$core_network_releaseProvider, ExternalSdkComponentImpl.getPollingOptionsProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getSerializerProvider(externalSdkComponentImpl));
            // Most backend use cases in both setup steps depend on this memoized YPayApi, so it
            // must be assigned before any of them.
            this.provideYPayApi$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideYPayApi$core_network_releaseFactory.create(sessionNetworkModuleParam, yPayApiImplProvider));
            // Backend use cases are unscoped and exposed through NetworkMediationModule bindings.
            // Consumers receive the mediation binding, never the backend provider directly.
            this.backendGetUserPaymentMethodsUseCaseProvider = BackendGetUserPaymentMethodsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), cardConverterProvider, provideYPayApi$core_network_releaseProvider);
            this.providesGetUserCardsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetUserCardsUseCase$base_releaseFactory.create(backendGetUserPaymentMethodsUseCaseProvider);
            this.backendGetBankLogosUseCaseProvider = BackendGetBankLogosUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), BankLogosConverter_Factory.create(), provideYPayApi$core_network_releaseProvider);
            this.providesGetBankLogosUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetBankLogosUseCase$base_releaseFactory.create(backendGetBankLogosUseCaseProvider);
            // Memoized settings repository. The settings middlewares, the settings waiter and the
            // settings update use cases in feature components all share it.
            this.userSettingsRepositoryImplProvider = dagger.internal.DoubleCheck.provider(UserSettingsRepositoryImpl_Factory.create());
            this.getSettingsStateFlowUseCaseProvider = GetSettingsStateFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), userSettingsRepositoryImplProvider);
            // AwaitSettings builds on the settings state flow use case, so that provider must
            // already be assigned.
            this.awaitSettingsUseCaseProvider = AwaitSettingsUseCase_Factory.create(getSettingsStateFlowUseCaseProvider, ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl));
            // Needs the auth facade, the card, SBP token and default method repositories, the
            // cards and bank logos use cases, the settings waiter, a card converter and the
            // config. It is memoized because it is both a set member and an input of the trigger
            // middleware, and both must see one object.
            this.updateUserPaymentMethodsMiddlewareProvider = dagger.internal.DoubleCheck.provider(UpdateUserPaymentMethodsMiddleware_Factory.create(ExternalSdkComponentImpl.getCoroutineScopeProvider(externalSdkComponentImpl), providesIAuthFacade$core_auth_releaseProvider, userCardsRepositoryImplProvider, userSbpTokensRepositoryImplProvider, defaultUserPaymentMethodRepositoryProvider, providesGetUserCardsUseCase$base_releaseProvider, providesGetBankLogosUseCase$base_releaseProvider, awaitSettingsUseCaseProvider, UserCardConverter_Factory.create(), configProvider));
            // Memoized event repository shared by the trigger, user details, settings, contacts
            // and shared events middlewares.
            this.middlewareEventRepositoryProvider = dagger.internal.DoubleCheck.provider(MiddlewareEventRepository_Factory.create());
            // Wraps the payment methods middleware, so it must follow that assignment; otherwise
            // it would capture null.
            this.triggerUpdateMiddlewareProvider = dagger.internal.DoubleCheck.provider(TriggerUpdateMiddleware_Factory.create(updateUserPaymentMethodsMiddlewareProvider, middlewareEventRepositoryProvider));
            this.userDetailsRepositoryImplProvider = dagger.internal.DoubleCheck.provider(UserDetailsRepositoryImpl_Factory.create());
            // Unscoped drawable loader using the root context and dispatchers; the user details
            // backend use case is built with it.
            this.networkDrawableLoaderProvider = NetworkDrawableLoader_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl));
            this.backendGetUserDetailsUseCaseProvider = BackendGetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, networkDrawableLoaderProvider);
            this.providesGetUserDetailsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetUserDetailsUseCase$base_releaseFactory.create(backendGetUserDetailsUseCaseProvider);
            // Combines the memoized user details repository, the user details use case, a
            // root-level binding and the shared event repository.
            this.userDetailsMiddlewareProvider = dagger.internal.DoubleCheck.provider(UserDetailsMiddleware_Factory.create(userDetailsRepositoryImplProvider, providesGetUserDetailsUseCase$base_releaseProvider, ExternalSdkComponentImpl.getUserDetailsDependencyProvider(externalSdkComponentImpl), middlewareEventRepositoryProvider));
            this.backendGetUserSettingsUseCaseProvider = BackendGetUserSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), UserSettingsConverter_Factory.create(), provideYPayApi$core_network_releaseProvider);
            this.providesGetUserSettingsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetUserSettingsUseCase$base_releaseFactory.create(backendGetUserSettingsUseCaseProvider);
            // Pairs the settings repository with the remote settings use case and reports through
            // the shared event repository.
            this.userSettingsMiddlewareProvider = dagger.internal.DoubleCheck.provider(UserSettingsMiddleware_Factory.create(userSettingsRepositoryImplProvider, providesGetUserSettingsUseCase$base_releaseProvider, middlewareEventRepositoryProvider));
            this.contactsRepositoryImplProvider = dagger.internal.DoubleCheck.provider(ContactsRepositoryImpl_Factory.create());
            this.backendGetContactsUseCaseProvider = BackendGetContactsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), UserContactConverter_Factory.create(), provideYPayApi$core_network_releaseProvider);
            this.providesGetContactsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetContactsUseCase$base_releaseFactory.create(backendGetContactsUseCaseProvider);
            // The refresh use case writes fetched contacts into the memoized contacts repository,
            // which the contacts middleware then owns.
            this.refreshContactsUseCaseProvider = RefreshContactsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), contactsRepositoryImplProvider, providesGetContactsUseCase$base_releaseProvider);
            this.userContactsMiddlewareProvider = dagger.internal.DoubleCheck.provider(UserContactsMiddleware_Factory.create(contactsRepositoryImplProvider, refreshContactsUseCaseProvider, middlewareEventRepositoryProvider));
            // Contact state flow read by the billing contacts middleware.
            this.getContactsStateFlowUseCaseProvider = GetContactsStateFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), contactsRepositoryImplProvider);
            // Memoized required fields repository. Session and feature use cases read required
            // fields from this one instance.
            this.requiredFieldsRepositoryImplProvider = dagger.internal.DoubleCheck.provider(RequiredFieldsRepositoryImpl_Factory.create());
            this.getRequiredFieldsFlowUseCaseProvider = GetRequiredFieldsFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), requiredFieldsRepositoryImplProvider);
            this.validatePhoneUseCaseProvider = ValidatePhoneUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl));
            this.validateEmailUseCaseProvider = ValidateEmailUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl));
            // Composite validator built from the phone and email validators, each unscoped.
            this.validateContactUseCaseProvider = ValidateContactUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), validatePhoneUseCaseProvider, validateEmailUseCaseProvider);
            this.billingContactsRepositoryImplProvider = dagger.internal.DoubleCheck.provider(BillingContactsRepositoryImpl_Factory.create());
            // The billing contacts middleware needs contacts, required fields, settings,
            // validation and the billing contacts repository, so all five providers must already
            // be assigned.
            this.updateBillingContactsMiddlewareProvider = dagger.internal.DoubleCheck.provider(UpdateBillingContactsMiddleware_Factory.create(getContactsStateFlowUseCaseProvider, getRequiredFieldsFlowUseCaseProvider, awaitSettingsUseCaseProvider, validateContactUseCaseProvider, billingContactsRepositoryImplProvider));
            this.backendUpdateUserSettingsUseCaseProvider = BackendUpdateUserSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, UserSettingsConverter_Factory.create());
            this.providesUpdateUserSettingsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesUpdateUserSettingsUseCase$base_releaseFactory.create(backendUpdateUserSettingsUseCaseProvider);
            // The settings update middleware pairs the settings state flow with the remote update
            // use case.
            this.updateSettingsMiddlewareProvider = dagger.internal.DoubleCheck.provider(UpdateSettingsMiddleware_Factory.create(getSettingsStateFlowUseCaseProvider, providesUpdateUserSettingsUseCase$base_releaseProvider));
            this.middlewaresUpdateRepositoryProvider = dagger.internal.DoubleCheck.provider(MiddlewaresUpdateRepository_Factory.create());
            // Links the update repository, the auth facade and the shared event repository.
            this.sharedEventsMiddlewareProvider = dagger.internal.DoubleCheck.provider(SharedEventsMiddleware_Factory.create(middlewaresUpdateRepositoryProvider, providesIAuthFacade$core_auth_releaseProvider, middlewareEventRepositoryProvider));
            // SetFactory with eight individual providers and no collection providers. Every member
            // is memoized, so each get() returns a set over the same eight middleware instances.
            this.setOfMiddlewareProvider = dagger.internal.SetFactory.builder(8, 0).addProvider(triggerUpdateMiddlewareProvider).addProvider(userDetailsMiddlewareProvider).addProvider(userSettingsMiddlewareProvider).addProvider(userContactsMiddlewareProvider).addProvider(updateUserPaymentMethodsMiddlewareProvider).addProvider(updateBillingContactsMiddlewareProvider).addProvider(updateSettingsMiddlewareProvider).addProvider(sharedEventsMiddlewareProvider).build();
            // Memoized binder over the root coroutine scope and the middleware set. The events
            // handler and the lifecycle observer are chained on top of it.
            this.middlewareBinderImplProvider = dagger.internal.DoubleCheck.provider(MiddlewareBinderImpl_Factory.create(ExternalSdkComponentImpl.getCoroutineScopeProvider(externalSdkComponentImpl), setOfMiddlewareProvider));
            this.sessionEventsHandlerImplProvider = dagger.internal.DoubleCheck.provider(SessionEventsHandlerImpl_Factory.create(middlewareBinderImplProvider));
            // getSessionLifecycleObserver returns this memoized observer, built from metrica and
            // the events handler.
            this.sessionLifecycleObserverProvider = dagger.internal.DoubleCheck.provider(SessionLifecycleObserver_Factory.create(metricaProvider, sessionEventsHandlerImplProvider));
            // Session config derived from the config and the session id; remote config depends on
            // it.
            this.provideSessionConfigProvider = dagger.internal.DoubleCheck.provider(SessionModule_Companion_ProvideSessionConfigFactory.create(configProvider, provideSessionIdProvider));
            this.remoteConfigImplProvider = RemoteConfigImpl_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), provideSessionConfigProvider);
            // Memoizes RemoteConfigImpl; remoteConfig() returns this instance on every call.
            this.bindRemoteConfigProvider = dagger.internal.DoubleCheck.provider(remoteConfigImplProvider);
            this.backendGetMerchantIdByUrlUseCaseProvider = BackendGetMerchantIdByUrlUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider);
            this.provideGetMerchantIdByUrlUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetMerchantIdByUrlUseCase$base_releaseFactory.create(backendGetMerchantIdByUrlUseCaseProvider);
            // The validator uses the merchant-id-by-URL use case and the config; the binding on
            // the next step memoizes it.
            this.paymentDataValidatorImplProvider = PaymentDataValidatorImpl_Factory.create(provideGetMerchantIdByUrlUseCase$base_releaseProvider, configProvider);
            this.bindPaymentDataValidatorProvider = dagger.internal.DoubleCheck.provider(paymentDataValidatorImplProvider);
            this.backendGetButtonCashbackUseCaseProvider = BackendGetButtonCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider);
            this.providesGetButtonCashbackUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetButtonCashbackUseCase$base_releaseFactory.create(backendGetButtonCashbackUseCaseProvider);
            // Built with the root scope, the auth facade, the button cashback use case and
            // merchant data. It is memoized so every button component in this session shares it.
            this.buttonCashbackRepositoryImplProvider = dagger.internal.DoubleCheck.provider(ButtonCashbackRepositoryImpl_Factory.create(ExternalSdkComponentImpl.getCoroutineScopeProvider(externalSdkComponentImpl), providesIAuthFacade$core_auth_releaseProvider, providesGetButtonCashbackUseCase$base_releaseProvider, provideMerchantDataProvider));
            this.backendGetPublicDataUseCaseProvider = BackendGetPublicDataUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider);
            // Public data binding that each button component's PublicDataInteractor receives
            // together with merchant data.
            this.provideGetPublicData$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetPublicData$base_releaseFactory.create(backendGetPublicDataUseCaseProvider);
        }


    // Second setup step: wires the session-scoped network use cases, converters and repositories.
    private void initialize2(final SessionNetworkModule sessionNetworkModuleParam,
        final ExternalAuthModule externalAuthModuleParam, final PaymentSessionKey paymentSessionKeyParam,
        final BaseConfig baseConfigParam, final InternalActivityDependencies internalActivityDependenciesParam,
        final InternalSessionDependencies internalSessionDependenciesParam) {
      // Unscoped performance logger over the memoized metrica. The activity and payment view
      // models receive it.
      this.metricaPerfomanceLoggerProvider = MetricaPerfomanceLogger_Factory.create(metricaProvider);
      // The backend provider is assigned inside the argument expression, so the field keeps the
      // bare backend factory while the mediation binding wraps it. Only the mediation binding is
      // passed on to the billing contact feature.
      this.providesCreateContactUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesCreateContactUseCase$base_releaseFactory.create(backendCreateContactUseCaseProvider = BackendCreateContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), UserContactConverter_Factory.create(), provideYPayApi$core_network_releaseProvider));
      // Error mapping has no inputs. The contact use cases in the billing contact feature wrap it.
      this.providesMapRemoteContactChangesErrorUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesMapRemoteContactChangesErrorUseCase$base_releaseFactory.create(BackendMapContactChangesErrorUseCase_Factory.create());
      // Delete and update follow the same pattern: the backend field is assigned inline and the
      // mediation binding is stored for consumers.
      this.providesDeleteContactUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesDeleteContactUseCase$base_releaseFactory.create(backendDeleteContactUseCaseProvider = BackendDeleteContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider));
      this.providesUpdateContactUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesUpdateContactUseCase$base_releaseFactory.create(backendUpdateContactUseCaseProvider = BackendUpdateContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), UserContactConverter_Factory.create(), provideYPayApi$core_network_releaseProvider));
      // Repositories come from no-argument factories wrapped in dagger.internal.DoubleCheck.provider. Consumers always receive
      // the wrapped provider, because that is what the field holds.
      this.cashbackRepositoryImplProvider = dagger.internal.DoubleCheck.provider(CashbackRepositoryImpl_Factory.create());
      // Memoized trust environment derived from the API environment. It is shared by the card data
      // encryption, new binding, verify and check use cases.
      this.provideTrustEnvironment$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideTrustEnvironment$core_network_releaseFactory.create(sessionNetworkModuleParam, provideYPayApiEnvironmentProvider));
      // Encryption needs the root context and dispatchers plus the trust environment, so it must
      // come after the trust environment assignment.
      this.providesEncryptCardDataUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesEncryptCardDataUseCase$base_releaseFactory.create(backendEncryptCardDataUseCaseProvider = BackendEncryptCardDataUseCase_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl), provideTrustEnvironment$core_network_releaseProvider, ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl)));
      // The Trust API binding must exist before the new-binding and check-binding use cases
      // capture it. trustApiImplProvider keeps the bare implementation factory, while this field
      // holds the result routed through sessionNetworkModuleParam and wrapped in dagger.internal.DoubleCheck.provider. Only
      // the wrapped one is handed on.
      this.provideTrustApi$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideTrustApi$core_network_releaseFactory.create(sessionNetworkModuleParam, trustApiImplProvider = TrustApiImpl_Factory.create(networkFacadeProvider, requestsLogger$core_network_releaseProvider, ExternalSdkComponentImpl.getProvidesKotlinSerializerProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getProvidePollingOptionsProvider(externalSdkComponentImpl))));
      // New card binding uses the memoized Trust API, the auth facade and the trust environment,
      // all three assigned before this step.
      this.providesNewCardBindingUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesNewCardBindingUseCase$base_releaseFactory.create(backendNewCardBindingUseCaseProvider = BackendNewCardBindingUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideTrustApi$core_network_releaseProvider, providesIAuthFacade$core_auth_releaseProvider, provideTrustEnvironment$core_network_releaseProvider));
      // MobilePaymentApi uses the same NetworkFacade and logger as the other APIs but no polling
      // options; memoized per session.
      this.provideMobilePaymentApi$core_network_releaseProvider = dagger.internal.DoubleCheck.provider(SessionNetworkModule_ProvideMobilePaymentApi$core_network_releaseFactory.create(sessionNetworkModuleParam, mobilePaymentApiImplProvider = MobilePaymentApiImpl_Factory.create(networkFacadeProvider, requestsLogger$core_network_releaseProvider, ExternalSdkComponentImpl.getProvidesKotlinSerializerProvider(externalSdkComponentImpl))));
      // Verifying a binding combines the mobile payment API with the auth facade, the user details
      // use case from the first setup step, and the trust environment.
      this.providesVerifyCardBindingUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesVerifyCardBindingUseCase$base_releaseFactory.create(backendVerifyCardBindingUseCaseProvider = BackendVerifyCardBindingUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideMobilePaymentApi$core_network_releaseProvider, providesIAuthFacade$core_auth_releaseProvider, providesGetUserDetailsUseCase$base_releaseProvider, provideTrustEnvironment$core_network_releaseProvider));
      // The check use case also reports through metrica, which the first setup step assigned.
      this.providesCheckCardBindingUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesCheckCardBindingUseCase$base_releaseFactory.create(backendCheckCardBindingUseCaseProvider = BackendCheckCardBindingUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideTrustApi$core_network_releaseProvider, providesIAuthFacade$core_auth_releaseProvider, provideTrustEnvironment$core_network_releaseProvider, metricaProvider));
      // Card sync uses the YPay API, a user card converter, the shared card converter, a bank logo
      // converter and the config.
      this.providesSyncCardUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesSyncCardUseCase$base_releaseFactory.create(backendSyncCardUseCaseProvider = BackendSyncCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, UserCardConverter_Factory.create(), cardConverterProvider, BankLogosConverter_Factory.create(), configProvider));
      this.plusCardRepositoryImplProvider = dagger.internal.DoubleCheck.provider(PlusCardRepositoryImpl_Factory.create());
      this.cartInfoRepositoryImplProvider = dagger.internal.DoubleCheck.provider(CartInfoRepositoryImpl_Factory.create());
      // Converter chain for carts: agent feeds receipt, receipt feeds cart items, and cart items
      // feed cart. Each link is unscoped, so each consumer builds its own chain.
      this.agentConverterProvider = AgentConverter_Factory.create(TransferOperatorConverter_Factory.create(), PaymentsOperatorConverter_Factory.create());
      this.receiptConverterProvider = ReceiptConverter_Factory.create(SupplierConverter_Factory.create(), agentConverterProvider, MarkQuantityConverter_Factory.create());
      // cartItemsConverterProvider is assigned inline inside the cart converter's arguments, so it
      // holds the same items factory the cart converter captured.
      this.cartConverterProvider = CartConverter_Factory.create(cartItemsConverterProvider = CartItemsConverter_Factory.create(CartItemQuantityConverter_Factory.create(), MeasurementsConverter_Factory.create(), receiptConverterProvider), CartTotalConverter_Factory.create(), MeasurementsConverter_Factory.create(), CouponsConverter_Factory.create(), DiscountsConverter_Factory.create());
      // Order-by-URL fetching uses the cart converter plus metadata, required fields and currency
      // converters.
      this.provideGetOrderByUrlUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetOrderByUrlUseCase$base_releaseFactory.create(backendGetOrderByUrlUseCaseProvider = BackendGetOrderByUrlUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, cartConverterProvider, MetadataConverter_Factory.create(), OrderRequiredFieldsConverter_Factory.create(), CurrencyCodeConverter_Factory.create()));
      // The session binding, start and check transaction use cases feed the transaction processors
      // and interactors in the payment component.
      this.provideSessionBindingUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideSessionBindingUseCase$base_releaseFactory.create(backendSessionBindingUseCaseProvider = BackendSessionBindingUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider));
      this.providesStartTrxUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesStartTrxUseCase$base_releaseFactory.create(backendStartTrxUseCaseProvider = BackendStartTrxUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), BrowserDataConverter_Factory.create(), provideYPayApi$core_network_releaseProvider));
      this.providesCheckTrxUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesCheckTrxUseCase$base_releaseFactory.create(backendCheckTrxUseCaseProvider = BackendCheckTrxUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, metricaProvider));
      this.paymentCartConverterProvider = PaymentCartConverter_Factory.create(ProductsListConverter_Factory.create());
      // Order details conversion reuses the cart converter, so it must follow that assignment.
      this.orderDetailsConverterProvider = OrderDetailsConverter_Factory.create(cartConverterProvider, OrderRequiredFieldsConverter_Factory.create(), CurrencyCodeConverter_Factory.create());
      // Render details use the payment cart and order details converters built on the two previous
      // steps.
      this.providesGetRenderDetailsUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetRenderDetailsUseCase$base_releaseFactory.create(backendGetRenderDetailsUseCaseProvider = BackendGetRenderDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, paymentCartConverterProvider, orderDetailsConverterProvider, CurrencyCodeConverter_Factory.create()));
      this.providesCreateOrderUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesCreateOrderUseCase$base_releaseFactory.create(backendCreateOrderUseCaseProvider = BackendCreateOrderUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, cartConverterProvider, UserContactConverter_Factory.create(), CurrencyCodeConverter_Factory.create()));
      // Memoized plus card funnel over metrica; the payment view model receives it.
      this.plusCardMetricaFunnelProvider = dagger.internal.DoubleCheck.provider(PlusCardMetricaFunnel_Factory.create(metricaProvider));
      this.cashbackResponseConverterProvider = CashbackResponseConverter_Factory.create(CurrencyCodeConverter_Factory.create());
      // Cashback fetching pairs a request converter with the response converter built on the
      // previous step.
      this.providesGetCashbackUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvidesGetCashbackUseCase$base_releaseFactory.create(backendGetBoltCashbackUseCaseProvider = BackendGetBoltCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, CashbackRequestConverter_Factory.create(), cashbackResponseConverterProvider));
      this.provideGetSplitMerchantDataUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetSplitMerchantDataUseCase$base_releaseFactory.create(backendGetSplitMerchantDataUseCaseProvider = BackendGetSplitMerchantDataUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider));
      // Split plans use the currency converter and the split plan converter.
      this.provideGetSplitPlans$base_releaseProvider = NetworkMediationModule_Companion_ProvideGetSplitPlans$base_releaseFactory.create(backendGetSplitPlansUseCaseProvider = BackendGetSplitPlansUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider, CurrencyCodeConverter_Factory.create(), BnplSplitPlanConverter_Factory.create()));
      // Memoized repository shared by the banks middleware, the bank selection view model and the
      // payment view model.
      this.availablePaymentsBanksRepositoryProvider = dagger.internal.DoubleCheck.provider(AvailablePaymentsBanksRepository_Factory.create());
      this.provideAvailablePaymentsBanksUseCase$base_releaseProvider = NetworkMediationModule_Companion_ProvideAvailablePaymentsBanksUseCase$base_releaseFactory.create(backendGetAvailablePaymentsBanksUseCaseProvider = BackendGetAvailablePaymentsBanksUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), provideYPayApi$core_network_releaseProvider));
      // Combines scopes, repository, banks and logos use cases, auth facade and metrica. It is
      // memoized, and bank selection reads it.
      this.availablePaymentsBanksMiddlewareProvider = dagger.internal.DoubleCheck.provider(AvailablePaymentsBanksMiddleware_Factory.create(ExternalSdkComponentImpl.getCoroutineScopesProvider(externalSdkComponentImpl), availablePaymentsBanksRepositoryProvider, provideAvailablePaymentsBanksUseCase$base_releaseProvider, providesGetBankLogosUseCase$base_releaseProvider, providesIAuthFacade$core_auth_releaseProvider, metricaProvider));
    }


    /**
     * Stores the parent and the auth module, then runs initialize before initialize2. The second
     * step reads providers the first one assigns: YPayApi, metrica, network facade, request
     * logger, config, card converter, bank logos and user details. Reversing the calls would
     * capture nulls.
     */
    private ExternalSessionComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        SessionNetworkModule sessionNetworkModuleParam, ExternalAuthModule externalAuthModule,
        PaymentSessionKey paymentSessionKeyParam, BaseConfig configParam,
        InternalActivityDependencies defaultDependenciesParam,
        InternalSessionDependencies sessionDependenciesParam) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      // Must be set before any call to iAuthFacade(), since that method reads this field.
      this.externalAuthModule = externalAuthModule;
      initialize(sessionNetworkModuleParam, externalAuthModule, paymentSessionKeyParam, configParam, defaultDependenciesParam, sessionDependenciesParam);
      initialize2(sessionNetworkModuleParam, externalAuthModule, paymentSessionKeyParam, configParam, defaultDependenciesParam, sessionDependenciesParam);
    }

    /**
     * Each call returns a new factory bound to this session and its root. Each create call on that
     * factory yields a separate activity graph.
     */
    @Override
    public ExternalYPayActivityComponent.Factory activityComponentFactory() {
      return new ExternalYPayActivityComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl);
    }

    /**
     * Same pattern for buttons. Each button component shares this session's memoized repositories,
     * validator and metrica.
     */
    @Override
    public YPayButtonComponent.Factory buttonComponentFactory() {
      return new YPayButtonComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl);
    }

    /**
     * Returns the memoized session Metrica, the same object on every call.
     */
    @Override
    public Metrica metrica() {
      return (Metrica) metricaProvider.get();
    }

    /**
     * The first call builds RemoteConfigImpl, which in turn resolves the session config and the
     * root context.
     */
    @Override
    public RemoteConfig remoteConfig() {
      return (RemoteConfig) bindRemoteConfigProvider.get();
    }

    /**
     * Memoized intent factory; the first call also resolves the session id and merchant data.
     */
    @Override
    public IntentFactory getIntentFactory() {
      return (IntentFactory) intentFactoryProvider.get();
    }

    /**
     * Memoized session config built from the config and the session id.
     */
    @Override
    public SessionConfig getSessionConfig() {
      return (SessionConfig) provideSessionConfigProvider.get();
    }

    /**
     * The first call builds the whole middleware chain: observer, events handler, binder and all
     * eight middlewares with their dependencies.
     */
    @Override
    public ISessionLifecycleObserver getSessionLifecycleObserver() {
      return (ISessionLifecycleObserver) sessionLifecycleObserverProvider.get();
    }

    /**
     * Memoized validator. Button components pass this same instance into their store host.
     */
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
  // Activity-scoped component implementation; initialize() wires its providers.
  private static final class ExternalYPayActivityComponentImpl extends ExternalYPayActivityComponent {
    /**
     * Navigation modules are stored because navigation() and featuresNavigation() call their
     * static provide methods directly on each call. initialize wires providers over the same
     * instances.
     */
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

    /**
     * The NFC and auth feature modules supply both feature factories and navigation providers.
     */
    private final NfcFeatureModule nfcFeatureModule;

    private final AuthFeatureModule authFeatureModule;

    /**
     * Self reference wrapped by externalYPayActivityComponentProvider, so the NFC and auth feature
     * factories receive this component.
     */
    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl = this;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    /**
     * InstanceFactory over the PaymentData given at creation. The pay flow, cart and URL data,
     * metadata and payment details bindings all derive from it.
     */
    private javax.inject.Provider paymentDataProvider;

    private javax.inject.Provider providesPayFlowProvider;

    private javax.inject.Provider factoryProvider;

    private javax.inject.Provider factoryProvider2;

    /**
     * Typed delegating factory for the network snackbar view model; factoryProvider2 wraps it.
     */
    private NetworkSnackbarViewModel_Factory networkSnackbarViewModelProvider;

    private javax.inject.Provider finishPaymentHandlerProvider;

    private javax.inject.Provider restartPaymentHandlerProvider;

    private javax.inject.Provider snackbarDataChannelProvider;

    /**
     * Delegating factory for the activity view model; factoryProvider wraps it.
     */
    private YPayActivityViewModel_Factory yPayActivityViewModelProvider;

    private javax.inject.Provider externalYPayActivityComponentProvider;

    private javax.inject.Provider splitMerchantDataCacheProvider;

    private javax.inject.Provider orderByUrlDetailsCacheProvider;

    private javax.inject.Provider paymentResultRepositoryImplProvider;

    private javax.inject.Provider createPaymentSheetUseCaseProvider;

    private javax.inject.Provider provideGetPaymentDetailsUseCaseProvider;

    private javax.inject.Provider getPaymentDetailsCartFlowUseCaseProvider;

    private javax.inject.Provider getPaymentDetailsUrlFlowUseCaseProvider;

    private javax.inject.Provider providePaymentDataCartFlowProvider;

    private javax.inject.Provider providePaymentDataUrlFlowProvider;

    private javax.inject.Provider provideBottomSheetRouterImplProvider;

    private javax.inject.Provider provideBottomSheetNavigatorHolderProvider;

    private javax.inject.Provider provideBottomSheetRouterProvider;

    private javax.inject.Provider provideFullscreenRouterImplProvider;

    private javax.inject.Provider provideFullscreenNavigatorHolderProvider;

    private javax.inject.Provider provideFullscreenRouterProvider;

    private javax.inject.Provider renderDetailsCacheProvider;

    private javax.inject.Provider provideNavProviderIntoSetProvider;

    private javax.inject.Provider authSuccessLoginProcessorImplProvider;

    private javax.inject.Provider metadataCartFlowRepositoryProvider;

    private javax.inject.Provider metadataUrlFlowRepositoryProvider;

    private javax.inject.Provider orderByUrlDetailsRepositoryProvider;

    private javax.inject.Provider splitMerchantDataRepositoryProvider;

    private javax.inject.Provider renderDetailsRepositoryProvider;

    private javax.inject.Provider provideNavProviderIntoSetProvider2;

    private javax.inject.Provider setOfFeatureNavigationProvider;

    private javax.inject.Provider paymentSheetMemoryCacheProvider;

    private javax.inject.Provider paymentSheetRepositoryImplProvider;

    private javax.inject.Provider provideIMetadataRepositoryProvider;

    private javax.inject.Provider getUserDetailsUseCaseProvider;

    private javax.inject.Provider selectedSplitPlanRepositoryProvider;

    private javax.inject.Provider provideNfcFeatureFactoryIntoMapProvider;

    private javax.inject.Provider providePaymentProvider2;

    private javax.inject.Provider provideFeatureProvider5;

    private javax.inject.Provider provideAuthFeatureFactoryIntoMapProvider;

    private javax.inject.Provider providePaymentProvider;

    private javax.inject.Provider provideFeatureProvider2;

    private javax.inject.Provider providePaymentProvider3;

    private javax.inject.Provider provideFeatureProvider8;

    private javax.inject.Provider provideFeatureProvider;

    private javax.inject.Provider provideFeatureProvider11;

    private javax.inject.Provider provideFeatureProvider3;

    private javax.inject.Provider provideFeatureProvider6;

    private javax.inject.Provider provideFeatureProvider4;

    private javax.inject.Provider provideFeatureProvider7;

    private javax.inject.Provider provideFeatureProvider9;

    private javax.inject.Provider provideFeatureProvider12;

    private javax.inject.Provider provideFeatureProvider10;

    private javax.inject.Provider provideFeatureProvider13;

    private javax.inject.Provider provideAuthFeatureProvider;

    /**
     * Map of 16 feature graphs keyed by feature class. Both routers, the bottom sheet nav view
     * model, the add card graph and the payment view model take it.
     */
    private javax.inject.Provider mapOfClassOfAndFeaturesGraphProvider;

    /**
     * Map of the NFC and auth feature factories; the memoized features factories holder wraps it.
     */
    private javax.inject.Provider mapOfClassOfAndFeatureFactoryProvider;

    private javax.inject.Provider provideFeaturesComponentsStoreProvider;

    private javax.inject.Provider provideFeaturesFactoriesHolderProvider;


    /**
     * Assigns every activity-level provider. Each assignment must follow those it captures: the
     * routers follow the feature graph map, and the repositories follow the payment data bindings.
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
      // Memoized feature components store with no inputs; getFeaturesComponentsStore returns it.
      this.provideFeaturesComponentsStoreProvider = dagger.internal.DoubleCheck.provider(FeaturesModule_Companion_ProvideFeaturesComponentsStoreFactory.create());
      // Feature graph providers are unscoped, so each get() calls the module's provide method
      // again.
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
      // MapFactory with 16 entries. Every get() on the map resolves each unscoped feature provider
      // again, producing new graph objects each time.
      this.mapOfClassOfAndFeaturesGraphProvider = dagger.internal.MapFactory.builder(16).put(CashbackFeature.class, this.provideFeatureProvider).put(PaymentFeature.class, this.providePaymentProvider).put(CartFeature.class, this.provideFeatureProvider2).put(CardListFeature.class, this.provideFeatureProvider3).put(AuthorizationFeature.class, this.providePaymentProvider2).put(AddCardFeature.class, this.provideFeatureProvider4).put(BillingContactsFeature.class, this.provideFeatureProvider5).put(ExternalLinkFeature.class, this.provideFeatureProvider6).put(CheckOutWebViewFeature.class, this.providePaymentProvider3).put(BottomSheetNavFeature.class, this.provideFeatureProvider7).put(SplashFeature.class, this.provideFeatureProvider8).put(CardBindingReturnFeature.class, this.provideFeatureProvider9).put(UserSettingsFeature.class, this.provideFeatureProvider10).put(SplitInfoFeature.class, this.provideFeatureProvider11).put(ErrorFeature.class, this.provideFeatureProvider12).put(ChangeSplitCardFeature.class, this.provideFeatureProvider13).build();
      // The router impls take the root scopes and the feature graph map, so the map must exist
      // first. Each public router binding wraps its memoized impl, giving one router of each kind
      // per activity.
      this.provideBottomSheetRouterImplProvider = dagger.internal.DoubleCheck.provider(NavigationModule_ProvideBottomSheetRouterImplFactory.create(navigationModuleParam, ExternalSdkComponentImpl.getCoroutineScopesProvider(externalSdkComponentImpl), this.mapOfClassOfAndFeaturesGraphProvider));
      this.provideBottomSheetRouterProvider = dagger.internal.DoubleCheck.provider(NavigationModule_ProvideBottomSheetRouterFactory.create(navigationModuleParam, provideBottomSheetRouterImplProvider));
      this.provideFullscreenRouterImplProvider = dagger.internal.DoubleCheck.provider(NavigationModule_ProvideFullscreenRouterImplFactory.create(navigationModuleParam, ExternalSdkComponentImpl.getCoroutineScopesProvider(externalSdkComponentImpl), this.mapOfClassOfAndFeaturesGraphProvider));
      // FullscreenRouter binding over the memoized impl. getFullscreenRouter and getRouter both
      // return this object.
      this.provideFullscreenRouterProvider = dagger.internal.DoubleCheck.provider(NavigationModule_ProvideFullscreenRouterFactory.create(navigationModuleParam, provideFullscreenRouterImplProvider));
      // InstanceFactory.create rejects null. The activity factory has already checked paymentData.
      this.paymentDataProvider = dagger.internal.InstanceFactory.create(paymentDataParam);
      // Unscoped pay flow derived from payment data. The activity view model and the auth success
      // processor read it.
      this.providesPayFlowProvider = ActivityScopeModule_Companion_ProvidesPayFlowFactory.create(paymentDataProvider);
      // Provider of this same component, so the NFC and auth feature factories are built with
      // access to the activity graph.
      this.externalYPayActivityComponentProvider = dagger.internal.InstanceFactory.create(externalYPayActivityComponentImpl);
      this.provideNfcFeatureFactoryIntoMapProvider = NfcFeatureModule_ProvideNfcFeatureFactoryIntoMapFactory.create(nfcFeatureModuleParam, externalYPayActivityComponentProvider);
      this.provideAuthFeatureFactoryIntoMapProvider = AuthFeatureModule_ProvideAuthFeatureFactoryIntoMapFactory.create(authFeatureModuleParam, externalYPayActivityComponentProvider);
      // Two-entry map of feature factories. The holder on the next step is memoized, so one holder
      // serves the whole activity.
      this.mapOfClassOfAndFeatureFactoryProvider = dagger.internal.MapFactory.builder(2).put(NfcFeature.class, provideNfcFeatureFactoryIntoMapProvider).put(AuthFeature.class, provideAuthFeatureFactoryIntoMapProvider).build();
      this.provideFeaturesFactoriesHolderProvider = dagger.internal.DoubleCheck.provider(FeaturesModule_Companion_ProvideFeaturesFactoriesHolderFactory.create(mapOfClassOfAndFeatureFactoryProvider));
      // Memoized snackbar channel shared by the activity view model and every feature view model
      // under this activity.
      this.snackbarDataChannelProvider = dagger.internal.DoubleCheck.provider(SnackbarDataChannel_Factory.create());
      // The navigator holder wraps the same memoized fullscreen router impl that the router
      // binding uses.
      this.provideFullscreenNavigatorHolderProvider = dagger.internal.DoubleCheck.provider(NavigationModule_ProvideFullscreenNavigatorHolderFactory.create(navigationModuleParam, provideFullscreenRouterImplProvider));
      // The snackbar channel provider appears twice in the argument list, so both parameters
      // receive the same memoized channel.
      this.yPayActivityViewModelProvider = YPayActivityViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), providesPayFlowProvider, ExternalSessionComponentImpl.getBoltTypeHolderProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvideFormIdHolderProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaPerfomanceLoggerProvider(externalSessionComponentImpl), provideFeaturesFactoriesHolderProvider, provideFullscreenRouterProvider, snackbarDataChannelProvider, provideFullscreenNavigatorHolderProvider, ExternalSessionComponentImpl.getAuthFacadeProvider(externalSessionComponentImpl), snackbarDataChannelProvider);
      // Wraps the delegating factory so that getActivityViewModelFactory returns a typed
      // YPayActivityViewModel.Factory.
      this.factoryProvider = YPayActivityViewModel_Factory_Impl.create(yPayActivityViewModelProvider);
      // The network snackbar uses the store config, the fullscreen router, and the root's
      // connectivity holder and network connection.
      this.networkSnackbarViewModelProvider = NetworkSnackbarViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), provideFullscreenRouterProvider, ExternalSdkComponentImpl.getConnectivityManagerHolderProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getNetworkConnectionProvider(externalSdkComponentImpl));
      this.factoryProvider2 = NetworkSnackbarViewModel_Factory_Impl.create(networkSnackbarViewModelProvider);
      // Unscoped processor combining the fullscreen router and the pay flow. Login-related view
      // models receive it.
      this.authSuccessLoginProcessorImplProvider = AuthSuccessLoginProcessorImpl_Factory.create(provideFullscreenRouterProvider, providesPayFlowProvider);
      // Memoized auth feature obtained from the features factories holder.
      this.provideAuthFeatureProvider = dagger.internal.DoubleCheck.provider(AuthFeatureHostModule_Companion_ProvideAuthFeatureFactory.create(provideFeaturesFactoriesHolderProvider));
      this.provideBottomSheetNavigatorHolderProvider = dagger.internal.DoubleCheck.provider(NavigationModule_ProvideBottomSheetNavigatorHolderFactory.create(navigationModuleParam, provideBottomSheetRouterImplProvider));
      this.provideNavProviderIntoSetProvider = NfcFeatureModule_ProvideNavProviderIntoSetFactory.create(nfcFeatureModuleParam);
      this.provideNavProviderIntoSetProvider2 = AuthFeatureModule_ProvideNavProviderIntoSetFactory.create(authFeatureModuleParam);
      // Two-entry set of feature navigation providers, read by the bottom sheet nav view model.
      this.setOfFeatureNavigationProvider = dagger.internal.SetFactory.builder(2, 0).addProvider(provideNavProviderIntoSetProvider).addProvider(provideNavProviderIntoSetProvider2).build();
      // Memoized payment result repository shared by the interactors, the result and web view view
      // models, and the finish and restart handlers.
      this.paymentResultRepositoryImplProvider = dagger.internal.DoubleCheck.provider(PaymentResultRepositoryImpl_Factory.create());
      // The finish handler takes the fullscreen router and result repository from this activity,
      // metrica and a payment session binding from the session, and two root-level bindings.
      this.finishPaymentHandlerProvider = dagger.internal.DoubleCheck.provider(FinishPaymentHandler_Factory.create(provideFullscreenRouterProvider, ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), paymentResultRepositoryImplProvider, ExternalSdkComponentImpl.getPaymentCallbacksProvider(externalSdkComponentImpl), ExternalSdkComponentImpl.getSdkSettingsProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getPaymentSessionProvider(externalSessionComponentImpl)));
      // Memoized cart-flow view of the payment data.
      this.providePaymentDataCartFlowProvider = dagger.internal.DoubleCheck.provider(PaymentDataModule_Companion_ProvidePaymentDataCartFlowFactory.create(paymentDataProvider));
      // Unscoped payment sheet creation use case. Only the memoized repository two steps later
      // holds it.
      this.createPaymentSheetUseCaseProvider = CreatePaymentSheetUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getPaymentSheetApiProvider(externalSessionComponentImpl));
      this.paymentSheetMemoryCacheProvider = dagger.internal.DoubleCheck.provider(PaymentSheetMemoryCache_Factory.create());
      // Needs cart-flow data, the creation use case and its memory cache, so all three must be
      // assigned first.
      this.paymentSheetRepositoryImplProvider = dagger.internal.DoubleCheck.provider(PaymentSheetRepositoryImpl_Factory.create(providePaymentDataCartFlowProvider, createPaymentSheetUseCaseProvider, paymentSheetMemoryCacheProvider));
      this.orderByUrlDetailsCacheProvider = dagger.internal.DoubleCheck.provider(OrderByUrlDetailsCache_Factory.create());
      this.providePaymentDataUrlFlowProvider = dagger.internal.DoubleCheck.provider(PaymentDataModule_Companion_ProvidePaymentDataUrlFlowFactory.create(paymentDataProvider));
      // Combines its cache, a session API binding and the URL-flow data.
      this.orderByUrlDetailsRepositoryProvider = dagger.internal.DoubleCheck.provider(OrderByUrlDetailsRepository_Factory.create(orderByUrlDetailsCacheProvider, ExternalSessionComponentImpl.getOrderByUrlApiProvider(externalSessionComponentImpl), providePaymentDataUrlFlowProvider));
      this.renderDetailsCacheProvider = dagger.internal.DoubleCheck.provider(RenderDetailsCache_Factory.create());
      // Depends on the payment sheet repository, so it must follow that assignment.
      this.renderDetailsRepositoryProvider = dagger.internal.DoubleCheck.provider(RenderDetailsRepository_Factory.create(ExternalSessionComponentImpl.getRenderApiProvider(externalSessionComponentImpl), renderDetailsCacheProvider, paymentSheetRepositoryImplProvider));
      // The restart handler shares the router, the result repository and the session form id
      // holder.
      this.restartPaymentHandlerProvider = dagger.internal.DoubleCheck.provider(RestartPaymentHandler_Factory.create(provideFullscreenRouterProvider, paymentResultRepositoryImplProvider, ExternalSessionComponentImpl.getProvideFormIdHolderProvider(externalSessionComponentImpl)));
      // Cart-flow payment details draw on activity repositories, several session repositories and
      // metrica.
      this.getPaymentDetailsCartFlowUseCaseProvider = GetPaymentDetailsCartFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), paymentSheetRepositoryImplProvider, ExternalSessionComponentImpl.getCardsRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getCashbackRepositoryProvider(externalSessionComponentImpl), renderDetailsRepositoryProvider, ExternalSessionComponentImpl.getSplitPlansRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMerchantDataSourceProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getPaymentMethodsRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl));
      this.splitMerchantDataCacheProvider = dagger.internal.DoubleCheck.provider(SplitMerchantDataCache_Factory.create());
      // Pairs its cache with a session API binding and merchant data.
      this.splitMerchantDataRepositoryProvider = dagger.internal.DoubleCheck.provider(SplitMerchantDataRepository_Factory.create(splitMerchantDataCacheProvider, ExternalSessionComponentImpl.getSplitMerchantApiProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMerchantDataSourceProvider(externalSessionComponentImpl)));
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserRepositoryProvider(externalSessionComponentImpl));
      // URL-flow payment details take the features holder, the order and split merchant
      // repositories, contacts, user details and session data.
      this.getPaymentDetailsUrlFlowUseCaseProvider = GetPaymentDetailsUrlFlowUseCase_Factory.create(ExternalSdkComponentImpl.getDispatchersProvider(externalSdkComponentImpl), provideFeaturesFactoriesHolderProvider, ExternalSessionComponentImpl.getCardsRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getCashbackRepositoryProvider(externalSessionComponentImpl), orderByUrlDetailsRepositoryProvider, ExternalSessionComponentImpl.getSplitPlansRepositoryProvider(externalSessionComponentImpl), splitMerchantDataRepositoryProvider, ExternalSessionComponentImpl.getMerchantDataSourceProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getPaymentMethodsRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getPaymentOptionsProvider(externalSessionComponentImpl), getUserDetailsUseCaseProvider, ExternalSessionComponentImpl.getContactsRepositoryProvider(externalSessionComponentImpl));
      // The module method receives paymentData together with both payment details use cases; the
      // choice between the cart flow and the URL flow is made inside it.
      this.provideGetPaymentDetailsUseCaseProvider = UseCasesModule_Companion_ProvideGetPaymentDetailsUseCaseFactory.create(paymentDataProvider, getPaymentDetailsCartFlowUseCaseProvider, getPaymentDetailsUrlFlowUseCaseProvider);
      this.metadataCartFlowRepositoryProvider = dagger.internal.DoubleCheck.provider(MetadataCartFlowRepository_Factory.create(paymentSheetRepositoryImplProvider));
      this.metadataUrlFlowRepositoryProvider = dagger.internal.DoubleCheck.provider(MetadataUrlFlowRepository_Factory.create(orderByUrlDetailsRepositoryProvider));
      // Same pattern for metadata: payment data plus both flow-specific repositories, memoized
      // once per activity.
      this.provideIMetadataRepositoryProvider = dagger.internal.DoubleCheck.provider(PaymentDataModule_Companion_ProvideIMetadataRepositoryFactory.create(paymentDataProvider, metadataCartFlowRepositoryProvider, metadataUrlFlowRepositoryProvider));
      // Memoized selected split plan repository that the payment view model receives.
      this.selectedSplitPlanRepositoryProvider = dagger.internal.DoubleCheck.provider(SelectedSplitPlanRepository_Factory.create());
    }


        // Static accessors to the private provider fields, used by the nested component factories.
        static javax.inject.Provider getProvideBottomSheetRouterProvider(ExternalYPayActivityComponentImpl impl) {
            // Lets nested feature components reach this activity's bottom sheet router.
            return impl.provideBottomSheetRouterProvider;
        }

        static javax.inject.Provider getProvideFeaturesFactoriesHolderProvider(ExternalYPayActivityComponentImpl impl) {
            // Gives the payment and card input components the activity's memoized features holder.
            return impl.provideFeaturesFactoriesHolderProvider;
        }

        static javax.inject.Provider getProvideFullscreenRouterProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.provideFullscreenRouterProvider;
        }

        static javax.inject.Provider getProvideGetPaymentDetailsUseCaseProvider(ExternalYPayActivityComponentImpl impl) {
            // Exposes the payment details binding to the payment component's credit data use case
            // and view model.
            return impl.provideGetPaymentDetailsUseCaseProvider;
        }

        static javax.inject.Provider getProvideIMetadataRepositoryProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.provideIMetadataRepositoryProvider;
        }

        static javax.inject.Provider getRenderDetailsRepositoryProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.renderDetailsRepositoryProvider;
        }

        static javax.inject.Provider getRestartPaymentHandlerProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.restartPaymentHandlerProvider;
        }

        static javax.inject.Provider getSelectedSplitPlanRepositoryProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.selectedSplitPlanRepositoryProvider;
        }

        static javax.inject.Provider getSetOfFeatureNavigationProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.setOfFeatureNavigationProvider;
        }

        static javax.inject.Provider getSnackbarDataChannelProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.snackbarDataChannelProvider;
        }

        static javax.inject.Provider getSplitMerchantDataRepositoryProvider(ExternalYPayActivityComponentImpl impl) {
            return impl.splitMerchantDataRepositoryProvider;
        }

        /**
         * Each component factory method returns a new factory holding the three parent references.
         * Each create call on it builds a fresh feature component with its own unscoped providers.
         */
        @Override
        public BillingContactListComponent.Factory billingContactListComponentFactory$base_release() {
            return new BillingContactListComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public BottomSheetNavComponent.Factory bottomSheetNavComponentFactory$base_release() {
            return new BottomSheetNavComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CardBindingComponent.Factory cardBindingComponentFactory$base_release() {
            // Each card binding component builds its own memoized CardBindingInteractor, so two
            // such components never share binding state.
            return new CardBindingComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CardListComponent.Factory cardListComponentFactory$base_release() {
            return new CardListComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CartComponent.Factory cartComponentFactory$base_release() {
            return new CartComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CashbackComponent.Factory cashbackComponentFactory$base_release() {
            return new CashbackComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public ChangeSplitCardComponent.Factory changeSplitCardComponentFactory() {
            // Change split card factory, same three-parent pattern.
            return new ChangeSplitCardComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public CheckoutWebViewComponent.Factory checkoutWebViewComponentFactory() {
            // Checkout web view components read the session environment and this activity's
            // payment sheet repository.
            return new CheckoutWebViewComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public ErrorComponent.Factory errorComponentFactory$base_release() {
            return new ErrorComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public ExternalLinkComponent.Factory externalLinkComponentFactory$base_release() {
            return new ExternalLinkComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        /**
         * Builds a new two-element set on each call by invoking the NFC and auth modules' static
         * provide methods directly, bypassing setOfFeatureNavigationProvider.
         */
        @Override
        public Set<FeatureNavigationProvider> featuresNavigation() {
            return SetBuilder.newSetBuilder(2)
                    .add(NfcFeatureModule_ProvideNavProviderIntoSetFactory.provideNavProviderIntoSet(nfcFeatureModule))
                    .add(AuthFeatureModule_ProvideNavProviderIntoSetFactory.provideNavProviderIntoSet(authFeatureModule))
                    .build();
        }

        @Override
        public YPayActivityViewModel.Factory getActivityViewModelFactory() {
            // Returns the assisted factory wrapped during initialize; the view model itself is
            // created later through that factory.
            return (YPayActivityViewModel.Factory) factoryProvider.get();
        }

        @Override
        public Context getApplicationContext() {
            // Reads the context straight from BaseDeps on every call and throws
            // NullPointerException if it is null.
            return (Context) Preconditions.checkNotNullFromComponent(
                    ExternalSdkComponentImpl.getBaseDeps(externalSdkComponentImpl).getContext());
        }

        @Override
        public IAuthFacade getAuthFacade() {
            // Delegates to the session component, which builds the facade from its memoized
            // implementation.
            return ExternalSessionComponentImpl.getAuthFacade2(externalSessionComponentImpl);
        }

        @Override
        public BottomSheetRouter getBottomSheetRouter() {
            // Memoized bottom sheet router for this activity.
            return (BottomSheetRouter) provideBottomSheetRouterProvider.get();
        }

        @Override
        public CoroutineDispatchers getCoroutineDispatchers() {
            // Dispatchers come from BaseDeps directly rather than through a memoized provider.
            return (CoroutineDispatchers) Preconditions.checkNotNullFromComponent(
                    ExternalSdkComponentImpl.getBaseDeps(externalSdkComponentImpl).getCoroutineDispatchers());
        }

        @Override
        public FeaturesComponentsStore getFeaturesComponentsStore() {
            // Memoized store created with this activity component.
            return (FeaturesComponentsStore) provideFeaturesComponentsStoreProvider.get();
        }

        @Override
        public FullscreenRouter getFullscreenRouter() {
            return (FullscreenRouter) provideFullscreenRouterProvider.get();
        }

        @Override
        public Metrica getMetrica() {
            // Session metrica, the same instance the session's metrica() returns.
            return (Metrica) ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl).get();
        }

        @Override
        public NetworkSnackbarViewModel.Factory getNetworkSnackbarViewModelFactory() {
            return (NetworkSnackbarViewModel.Factory) factoryProvider2.get();
        }

        @Override
        public FullscreenRouter getRouter() {
            // Alias of getFullscreenRouter: both read provideFullscreenRouterProvider.
            return (FullscreenRouter) provideFullscreenRouterProvider.get();
        }

        @Override
        public StoreConfig getStoreConfig() {
            // Store config read from BaseDeps on each call; a null value throws.
            return (StoreConfig) Preconditions.checkNotNullFromComponent(
                    ExternalSdkComponentImpl.getBaseDeps(externalSdkComponentImpl).getStoreConfig());
        }

        @Override
        public LoginOnBoardingComponent.Factory loginOnBoardingComponentFactory() {
            return new LoginOnBoardingComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        /**
         * Builds a new 16-entry map on each call by invoking each navigation module's static
         * provide method. Its graphs are separate objects from those the routers got through
         * mapOfClassOfAndFeaturesGraphProvider.
         */
        @Override
        public Map<Class<? extends FeaturesGraph>, FeaturesGraph> navigation() {
            return MapBuilder.<Class<? extends FeaturesGraph>, FeaturesGraph>newMapBuilder(16)
                    .put(CashbackFeature.class,
                    CashbackNavigationModule_ProvideFeatureFactory.provideFeature(cashbackNavigationModule))
                    .put(PaymentFeature.class,
                    PaymentNavigationModule_ProvidePaymentFactory.providePayment(paymentNavigationModule))
                    .put(CartFeature.class,
                    CartNavigationModule_ProvideFeatureFactory.provideFeature(cartNavigationModule))
                    .put(CardListFeature.class,
                    CardListNavigationModule_ProvideFeatureFactory.provideFeature(cardListNavigationModule))
                    .put(AuthorizationFeature.class,
                    AuthorizationNavigationModule_ProvidePaymentFactory.providePayment(authorizationNavigationModule))
                    .put(AddCardFeature.class,
                    AddCardNavigationModule_ProvideFeatureFactory.provideFeature(addCardNavigationModule))
                    .put(BillingContactsFeature.class,
                    BillingContactsNavigationModule_ProvideFeatureFactory.provideFeature(billingContactsNavigationModule))
                    .put(ExternalLinkFeature.class,
                    ExternalLinkNavigationModule_ProvideFeatureFactory.provideFeature(externalLinkNavigationModule))
                    .put(CheckOutWebViewFeature.class,
                    CheckOutWebViewNavigationModule_ProvidePaymentFactory.providePayment(checkOutWebViewNavigationModule))
                    .put(BottomSheetNavFeature.class,
                    BottomSheetNavNavigationModule_ProvideFeatureFactory.provideFeature(bottomSheetNavNavigationModule))
                    .put(SplashFeature.class,
                    SplashNavigationModule_ProvideFeatureFactory.provideFeature(splashNavigationModule))
                    .put(CardBindingReturnFeature.class,
                    CardBindingReturnNavigationModule_ProvideFeatureFactory.provideFeature(cardBindingReturnNavigationModule))
                    .put(UserSettingsFeature.class,
                    UserSettingsNavigationModule_ProvideFeatureFactory.provideFeature(userSettingsNavigationModule))
                    .put(SplitInfoFeature.class,
                    SplitInfoNavigationModule_ProvideFeatureFactory.provideFeature(splitInfoNavigationModule))
                    .put(ErrorFeature.class,
                    ErrorNavigationModule_ProvideFeatureFactory.provideFeature(errorNavigationModule))
                    .put(ChangeSplitCardFeature.class,
                    ChangeSplitCardNavigationModule_ProvideFeatureFactory.provideFeature(changeSplitCardNavigationModule))
                    .build();
        }

        @Override
        public ContinueVariantComponent.Factory paymentCardBindingContinueVariantComponent$base_release() {
            // Continue-variant card binding factory. Components from it use the bottom sheet
            // router.
            return new ContinueVariantComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public ReturnVariantComponent.Factory paymentCardBindingReturnVariantComponent$base_release() {
            // Return-variant factory. Its components build their own interactor, separate from any
            // continue-variant component.
            return new ReturnVariantComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public PaymentComponent.Factory paymentComponentFactory() {
            // Payment component factory. The processors and interactors are memoized per payment
            // component created.
            return new PaymentComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public SplashComponent.Factory splashComponentFactory() {
            return new SplashComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public SplitInfoComponent.Factory splitInfoComponentFactory$base_release() {
            return new SplitInfoComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }

        @Override
        public UserSettingsComponent.Factory userSettingsComponentFactory$base_release() {
            return new UserSettingsComponentFactory(externalSdkComponentImpl, externalSessionComponentImpl,
                    externalYPayActivityComponentImpl);
        }
  }


  /**
   * Feature component for the payment screens. It builds transaction processors, the two payment
   * interactors, and the view models for payment, 3DS, bank selection, loading and results,
   * drawing repositories from its session and activity parents. Processors and interactors are
   * memoized per instance, so all screens from one PaymentComponent share them.
   */
  private static final class PaymentComponentImpl implements PaymentComponent {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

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

    /**
     * Memoized payment interactor chosen by the module from payment data. Every payment view model
     * takes this single instance.
     */
    private ProviderTypes.Provider providePaymentInteractorProvider;

    private PaymentGraphViewModel_Factory paymentGraphViewModelProvider;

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
     * Wires processors before interactors and interactors before view models, because each create
     * call captures the provider values assigned so far.
     */
    private void initialize() {

      // Unscoped cashback use case passed as a provider to the three processors and the cart
      // interactor; each consumer builds its own instance.
      this.getCashbackUseCaseProvider =
      GetCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(externalSessionComponentImpl));
      // Card processor inputs: config, cashback, order-by-URL repository, the session binding,
      // start and check transaction use cases, and metrica.
      this.cardTransactionProcessorProvider = DoubleCheck.provider(CardTransactionProcessor_Factory.create(ExternalSessionComponentImpl.getConfigProvider(externalSessionComponentImpl), getCashbackUseCaseProvider, ExternalYPayActivityComponentImpl.getOrderByUrlDetailsRepositoryProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getProvideSessionBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getStartTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      // The split processor adds the features holder and the root serializer to the card
      // processor's inputs.
      this.splitTransactionProcessorProvider = DoubleCheck.provider(SplitTransactionProcessor_Factory.create(ExternalSessionComponentImpl.getConfigProvider(externalSessionComponentImpl), getCashbackUseCaseProvider, ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getOrderByUrlDetailsRepositoryProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getProvideSessionBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getStartTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckTrxUseCaseProvider(externalSessionComponentImpl), ExternalSdkComponentImpl.getProvidesKotlinSerializerProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      // The SBP full payment processor takes the same inputs as the card processor.
      this.sbpFullPaymentTransactionProcessorProvider = DoubleCheck.provider(SbpFullPaymentTransactionProcessor_Factory.create(ExternalSessionComponentImpl.getConfigProvider(externalSessionComponentImpl), getCashbackUseCaseProvider, ExternalYPayActivityComponentImpl.getOrderByUrlDetailsRepositoryProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getProvideSessionBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getStartTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      // The URL-flow interactor receives all three processors plus auth, payment results and
      // metrica.
      this.paymentInteractorUrlFlowProvider = DoubleCheck.provider(PaymentInteractorUrlFlow_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getAuthFacadeProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getPaymentResultRepositoryImplProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), cardTransactionProcessorProvider, splitTransactionProcessorProvider, sbpFullPaymentTransactionProcessorProvider));
      // Billing contact chain: state flow, then contact flow, then selected contact flow, then the
      // current selected contact, each built on the previous provider.
      this.getBillingContactsStateFlowUseCaseProvider = GetBillingContactsStateFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getBillingContactsRepositoryImplProvider(externalSessionComponentImpl));
      this.getBillingContactsFlowUseCaseProvider = GetBillingContactsFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getBillingContactsStateFlowUseCaseProvider);
      this.getSelectedBillingContactFlowUseCaseProvider = GetSelectedBillingContactFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getBillingContactsFlowUseCaseProvider);
      this.getCurrentSelectedBillingContactUseCaseProvider = GetCurrentSelectedBillingContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getSelectedBillingContactFlowUseCaseProvider);
      // Current required fields come from the session's required fields flow; the billing contact
      // requirement check builds on them.
      this.getCurrentRequiredFieldsUseCaseProvider = GetCurrentRequiredFieldsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getRequiredFieldsFlowUseCaseProvider(externalSessionComponentImpl));
      this.isBillingContactRequiredUseCaseProvider = IsBillingContactRequiredUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getCurrentRequiredFieldsUseCaseProvider);
      // The cart-flow interactor needs the payment sheet and render repositories from the
      // activity, cart and transaction use cases from the session, and the billing contact helpers
      // just built.
      this.paymentInteractorCartFlowProvider = DoubleCheck.provider(PaymentInteractorCartFlow_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getPaymentSheetRepositoryImplProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getRenderDetailsRepositoryProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getCartRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getStartTrxUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckTrxUseCaseProvider(externalSessionComponentImpl), getCashbackUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, isBillingContactRequiredUseCaseProvider, ExternalYPayActivityComponentImpl.getPaymentResultRepositoryImplProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getAuthFacadeProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      // Memoized binding given both interactors and the activity's payment data; the module method
      // decides which interactor is exposed.
      this.providePaymentInteractorProvider = DoubleCheck.provider(PaymentModule_Companion_ProvidePaymentInteractorFactory.create(ExternalYPayActivityComponentImpl.getPaymentDataProvider(externalYPayActivityComponentImpl), paymentInteractorUrlFlowProvider, paymentInteractorCartFlowProvider));
      // Uses the router, the interactor, the restart handler and metrica. The Impl wrapper on the
      // next step becomes factoryProvider.
      this.paymentGraphViewModelProvider = PaymentGraphViewModel_Factory.create(ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), providePaymentInteractorProvider, ExternalYPayActivityComponentImpl.getRestartPaymentHandlerProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl));
      this.factoryProvider = PaymentGraphViewModel_Factory_Impl.create(paymentGraphViewModelProvider);
      // Settings update use case shared by card selection and SBP token selection.
      this.updateUserPaymentMethodSettingsUseCaseProvider = UpdateUserPaymentMethodSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserSettingsRepositoryImplProvider(externalSessionComponentImpl));
      this.selectCardUseCaseProvider = SelectCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl), updateUserPaymentMethodSettingsUseCaseProvider);
      this.selectSbpTokenUseCaseProvider = SelectSbpTokenUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getUserSbpTokensRepositoryImplProvider(externalSessionComponentImpl), updateUserPaymentMethodSettingsUseCaseProvider);
      // Top-up funnel, memoized per payment component.
      this.plusCardTopUpMetricaFunnelProvider = DoubleCheck.provider(PlusCardTopUpMetricaFunnel_Factory.create(ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      this.getDefaultPaymentMethodUseCaseProvider = GetDefaultPaymentMethodUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl));
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserDetailsRepositoryImplProvider(externalSessionComponentImpl));
      this.getCurrentBillingContactsUseCaseProvider = GetCurrentBillingContactsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getBillingContactsFlowUseCaseProvider);
      this.updateBillingIdSettingsUseCaseProvider = UpdateBillingIdSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserSettingsRepositoryImplProvider(externalSessionComponentImpl));
      this.selectBillingContactUseCaseProvider = SelectBillingContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getBillingContactsRepositoryImplProvider(externalSessionComponentImpl), updateBillingIdSettingsUseCaseProvider);
      // Candidate selection uses required fields, contact validation, current contacts, the
      // selected contact and the select use case.
      this.getBillingContactCandidateUseCaseProvider = GetBillingContactCandidateUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getCurrentRequiredFieldsUseCaseProvider, ExternalSessionComponentImpl.getValidateContactUseCaseProvider(externalSessionComponentImpl), getCurrentBillingContactsUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, selectBillingContactUseCaseProvider);
      // Combines split merchant data and payment details from the activity.
      this.getCreditDataUseCaseProvider = GetCreditDataUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getSplitMerchantDataRepositoryProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getGetPaymentDetailsUseCaseProvider(externalYPayActivityComponentImpl));
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl));
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getCardsStateUseCaseProvider);
      this.getPlusCardCashbackUseCaseProvider = GetPlusCardCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(externalSessionComponentImpl));
      this.addCardUseCaseProvider = AddCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl));
      // Memoized plus card interactor used by the payment and failure view models.
      this.plusCardInteractorProvider = DoubleCheck.provider(PlusCardInteractor_Factory.create(ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), getCardsUseCaseProvider, getPlusCardCashbackUseCaseProvider, ExternalSessionComponentImpl.getSyncCardUseCaseProvider(externalSessionComponentImpl), addCardUseCaseProvider, ExternalSessionComponentImpl.getPlusCardRepositoryImplProvider(externalSessionComponentImpl)));
      this.getSbpTokensUseCaseProvider = GetSbpTokensUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserSbpTokensRepositoryImplProvider(externalSessionComponentImpl));
      // Payment methods assembled from cards, SBP tokens and the default method.
      this.getPaymentMethodsUseCaseProvider = GetPaymentMethodsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), getCardsUseCaseProvider, getSbpTokensUseCaseProvider, getDefaultPaymentMethodUseCaseProvider);
      this.getCurrentDefaultCardUseCaseProvider = GetCurrentDefaultCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), getDefaultPaymentMethodUseCaseProvider);
      // Uses the features holder and the current default card.
      this.isChangeSplitCardNeededUseCaseProvider = IsChangeSplitCardNeededUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), getCurrentDefaultCardUseCaseProvider);
      // Widest input list in this component; every provider named here must be assigned earlier in
      // this method or in a parent.
      this.paymentViewModelProvider = PaymentViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaPerfomanceLoggerProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), selectCardUseCaseProvider, selectSbpTokenUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getAuthFacadeProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getPlusCardMetricaFunnelProvider(externalSessionComponentImpl), plusCardTopUpMetricaFunnelProvider, ExternalSdkComponentImpl.getNetworkConnectionProvider(externalSdkComponentImpl), getDefaultPaymentMethodUseCaseProvider, getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getGetPaymentDetailsUseCaseProvider(externalYPayActivityComponentImpl), getBillingContactCandidateUseCaseProvider, getCreditDataUseCaseProvider, ExternalYPayActivityComponentImpl.getIMetadataRepositoryProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getPaymentResultRepositoryImplProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getSelectedSplitPlanRepositoryProvider(externalYPayActivityComponentImpl), providePaymentInteractorProvider, ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getMapOfClassOfAndFeaturesGraphProvider(externalYPayActivityComponentImpl), plusCardInteractorProvider, getPaymentMethodsUseCaseProvider, isChangeSplitCardNeededUseCaseProvider, ExternalSessionComponentImpl.getBindPaymentDataValidatorProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getAvailablePaymentsBanksRepositoryProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.factoryProvider2 = PaymentViewModel_Factory_Impl.create(paymentViewModelProvider);
      // 3DS confirmation uses the root's web view facade and the activity's finish handler.
      this.paymentConfirm3DSViewModelProvider = PaymentConfirm3DSViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), providePaymentInteractorProvider, ExternalSdkComponentImpl.getWebViewFacadeProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl));
      this.factoryProvider3 = PaymentConfirm3DSViewModel_Factory_Impl.create(paymentConfirm3DSViewModelProvider);
      // Unscoped SBP bank launcher using the root context.
      this.sbpBankLauncherProvider = SbpBankLauncher_Factory.create(ExternalSdkComponentImpl.getContextProvider(externalSdkComponentImpl));
      // Bank selection uses the bottom sheet router and the session's banks middleware and
      // repository.
      this.bankSelectionViewModelProvider = BankSelectionViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getAvailablePaymentsBanksMiddlewareProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getAvailablePaymentsBanksRepositoryProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), sbpBankLauncherProvider);
      this.factoryProvider4 = BankSelectionViewModel_Factory_Impl.create(bankSelectionViewModelProvider);
      this.paymentResultSuccessViewModelProvider = PaymentResultSuccessViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), providePaymentInteractorProvider, ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.factoryProvider5 = PaymentResultSuccessViewModel_Factory_Impl.create(paymentResultSuccessViewModelProvider);
      // The failure screen receives card selection, payment methods, the plus card interactor and
      // the restart handler.
      this.paymentResultFailViewModelProvider = PaymentResultFailViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), providePaymentInteractorProvider, ExternalSessionComponentImpl.getProvideSessionIdProvider(externalSessionComponentImpl), selectCardUseCaseProvider, ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getRestartPaymentHandlerProvider(externalYPayActivityComponentImpl), getPaymentMethodsUseCaseProvider, getDefaultPaymentMethodUseCaseProvider, plusCardInteractorProvider, ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.factoryProvider6 = PaymentResultFailViewModel_Factory_Impl.create(paymentResultFailViewModelProvider);
      // The loading screen uses user details, the interactor and the finish handler.
      this.paymentLoadingViewModelProvider = PaymentLoadingViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), getUserDetailsUseCaseProvider, providePaymentInteractorProvider, ExternalYPayActivityComponentImpl.getFinishPaymentHandlerProvider(externalYPayActivityComponentImpl));
      this.factoryProvider7 = PaymentLoadingViewModel_Factory_Impl.create(paymentLoadingViewModelProvider);
    }



    /**
     * Parents are stored before initialize runs, because initialize reads them.
     */
    private PaymentComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    @Override
    public PaymentGraphViewModel.Factory getPaymentGraphViewModel() {
      // Each getter returns the typed assisted factory prepared in initialize.
      return (PaymentGraphViewModel.Factory) factoryProvider.get();
    }

    @Override
    public PaymentConfirm3DSViewModel.Factory getPayment3DSViewModelFactory(
        ) {
      return (PaymentConfirm3DSViewModel.Factory) factoryProvider3.get();
    }

    @Override
    public BankSelectionViewModel.Factory getBankSelectionViewModelFactory(
        ) {
      return (BankSelectionViewModel.Factory) factoryProvider4.get();
    }

    @Override
    public PaymentResultSuccessViewModel.Factory getPaymentResultSuccessViewModelFactory(
        ) {
      return (PaymentResultSuccessViewModel.Factory) factoryProvider5.get();
    }

    @Override
    public PaymentResultFailViewModel.Factory getPaymentResultFailViewModelFactory(
        ) {
      return (PaymentResultFailViewModel.Factory) factoryProvider6.get();
    }

    @Override
    public PaymentLoadingViewModel.Factory getPaymentLoadingViewModelFactory(
        ) {
      return (PaymentLoadingViewModel.Factory) factoryProvider7.get();
    }

    @Override
    public PaymentViewModel.Factory getPaymentViewModelFactory(
        ) {
      return (PaymentViewModel.Factory) factoryProvider2.get();
    }
  }


  /**
   * Feature component for the checkout web view. It builds a memoized authority and an unscoped
   * URL generation use case, then the view model factory.
   */
  private static final class CheckoutWebViewComponentImpl implements CheckoutWebViewComponent {
    private final CheckoutWebViewComponentImpl checkoutWebViewComponentImpl = this;

    private javax.inject.Provider factoryProvider;

    private javax.inject.Provider provideAuthority$bolt_prodReleaseProvider;

    private javax.inject.Provider checkoutUrlGenerationUseCaseProvider;

    private CheckoutWebViewViewModel_Factory checkoutWebViewViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CheckoutWebViewComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // Authority derived from the session API environment, memoized per component.
      this.provideAuthority$bolt_prodReleaseProvider = dagger.internal.DoubleCheck.provider(CheckoutWebViewModule_ProvideAuthority$bolt_prodReleaseFactory.create(externalSessionComponentImpl.provideYPayApiEnvironmentProvider));

      // URL generation uses the base URL, authority, auth facade, serializer, session id, payment
      // sheet repository and a web payment sheet converter.
      this.checkoutUrlGenerationUseCaseProvider = CheckoutUrlGenerationUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.providePayApiBaseUrlProvider, provideAuthority$bolt_prodReleaseProvider, externalSessionComponentImpl.authFacadeProvider, externalSdkComponentImpl.providesKotlinSerializerProvider, externalSessionComponentImpl.provideSessionIdProvider, externalYPayActivityComponentImpl.paymentSheetRepositoryImplProvider, WebPaymentSheetConverter_Factory.create());

      // The delegating factory field is assigned inline inside the Impl.create call.
      this.factoryProvider = CheckoutWebViewViewModel_Factory_Impl.create(checkoutWebViewViewModelProvider = CheckoutWebViewViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.fullscreenRouterProvider, externalSessionComponentImpl.providePayApiBaseUrlProvider, checkoutUrlGenerationUseCaseProvider, WebMessageHandler_Factory.create(), externalSdkComponentImpl.providesKotlinSerializerProvider, externalYPayActivityComponentImpl.paymentResultRepositoryImplProvider, externalYPayActivityComponentImpl.finishPaymentHandlerProvider, externalSessionComponentImpl.metricaProvider, externalYPayActivityComponentImpl.provideAuthFeatureProvider, externalYPayActivityComponentImpl.authSuccessLoginProcessorImplProvider));
    }

    @Override
    public CheckoutWebViewViewModel.Factory getCheckoutWebViewViewModelFactory(
        ) {
      return (CheckoutWebViewViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * Feature component for login onboarding with a single view model factory.
   */
  private static final class LoginOnBoardingComponentImpl implements LoginOnBoardingComponent {
    private final LoginOnBoardingComponentImpl loginOnBoardingComponentImpl = this;

    private javax.inject.Provider factoryProvider;

    private LoginOnBoardingViewModel_Factory loginOnBoardingViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private LoginOnBoardingComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // Router, auth feature, metrica, auth success processor and finish handler.
      this.factoryProvider = LoginOnBoardingViewModel_Factory_Impl.create(loginOnBoardingViewModelProvider = LoginOnBoardingViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.fullscreenRouterProvider, externalYPayActivityComponentImpl.provideAuthFeatureProvider, externalSessionComponentImpl.metricaProvider, externalYPayActivityComponentImpl.authSuccessLoginProcessorImplProvider, externalYPayActivityComponentImpl.finishPaymentHandlerProvider));
    }

    @Override
    public LoginOnBoardingViewModel.Factory getLoginOnBoardingViewModelFactory(
        ) {
      return (LoginOnBoardingViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * Error screen component; its view model needs only the store config and the fullscreen router.
   */
  private static final class ErrorComponentImpl implements ErrorComponent {
    private final ErrorComponentImpl errorComponentImpl = this;

    private javax.inject.Provider factoryProvider;

    private ErrorViewModel_Factory errorViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ErrorComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      this.factoryProvider = ErrorViewModel_Factory_Impl.create(errorViewModelProvider = ErrorViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.fullscreenRouterProvider));
    }

    @Override
    public ErrorViewModel.Factory getErrorViewModelFactory() {
      return (ErrorViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * User settings component. It builds its own billing contact flow chain before the view model.
   */
  private static final class UserSettingsComponentImpl implements UserSettingsComponent {
    private final UserSettingsComponentImpl userSettingsComponentImpl = this;

    private javax.inject.Provider getBillingContactsStateFlowUseCaseProvider;

    private javax.inject.Provider getBillingContactsFlowUseCaseProvider;

    private javax.inject.Provider getSelectedBillingContactFlowUseCaseProvider;

    private javax.inject.Provider factoryProvider;

    private UserSettingsViewModel_Factory userSettingsViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private UserSettingsComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // Three-step chain from the session billing contacts repository to the selected contact
      // flow.
      this.getBillingContactsStateFlowUseCaseProvider = GetBillingContactsStateFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.billingContactsRepositoryImplProvider);

      this.getBillingContactsFlowUseCaseProvider = GetBillingContactsFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsStateFlowUseCaseProvider);

      this.getSelectedBillingContactFlowUseCaseProvider = GetSelectedBillingContactFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsFlowUseCaseProvider);

      // Router, store config, required fields, selected contact, metrica, auth feature and auth
      // success processor.
      this.factoryProvider = UserSettingsViewModel_Factory_Impl.create(userSettingsViewModelProvider = UserSettingsViewModel_Factory.create(externalYPayActivityComponentImpl.fullscreenRouterProvider, externalSdkComponentImpl.storeConfigProvider, externalSessionComponentImpl.requiredFieldsFlowUseCaseProvider, getSelectedBillingContactFlowUseCaseProvider, externalSessionComponentImpl.metricaProvider, externalYPayActivityComponentImpl.provideAuthFeatureProvider, externalYPayActivityComponentImpl.authSuccessLoginProcessorImplProvider));
    }

    @Override
    public UserSettingsViewModel.Factory getUserSettingsViewModel() {
      return (UserSettingsViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * Bottom sheet navigation component.
   */
  private static final class BottomSheetNavComponentImpl implements BottomSheetNavComponent {
    private final BottomSheetNavComponentImpl bottomSheetNavComponentImpl = this;

    private javax.inject.Provider factoryProvider;

    private BottomSheetNavViewModel_Factory bottomSheetNavViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private BottomSheetNavComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // Bottom sheet router, navigator holder, feature graph map and feature navigation set.
      this.factoryProvider = BottomSheetNavViewModel_Factory_Impl.create(bottomSheetNavViewModelProvider = BottomSheetNavViewModel_Factory.create(externalYPayActivityComponentImpl.bottomSheetRouterProvider, externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.provideBottomSheetNavigatorHolderProvider, externalYPayActivityComponentImpl.mapOfClassOfAndFeaturesGraphProvider, externalYPayActivityComponentImpl.setOfFeatureNavigationProvider));
    }

    @Override
    public BottomSheetNavViewModel.Factory getBottomSheetNavViewModelFactory(
        ) {
      return (BottomSheetNavViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * Split info component, which uses only the router and the store config.
   */
  private static final class SplitInfoComponentImpl implements SplitInfoComponent {
    private final SplitInfoComponentImpl splitInfoComponentImpl = this;

    private javax.inject.Provider factoryProvider;

    private SplitInfoViewModel_Factory splitInfoViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private SplitInfoComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      this.factoryProvider = SplitInfoViewModel_Factory_Impl.create(splitInfoViewModelProvider = SplitInfoViewModel_Factory.create(externalYPayActivityComponentImpl.fullscreenRouterProvider, externalSdkComponentImpl.storeConfigProvider));
    }

    @Override
    public SplitInfoViewModel.Factory getSplitInfoViewModelFactory() {
      return (SplitInfoViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * Cart component.
   */
  private static final class CartComponentImpl implements CartComponent {
    private final CartComponentImpl cartComponentImpl = this;

    private javax.inject.Provider getCartInfoFlowUseCaseProvider;

    private javax.inject.Provider factoryProvider;

    private CartViewModel_Factory cartViewModelProvider;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CartComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // Cart info flow read from the session's memoized cart info repository.
      this.getCartInfoFlowUseCaseProvider = GetCartInfoFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.cartInfoRepositoryImplProvider);

      this.factoryProvider = CartViewModel_Factory_Impl.create(cartViewModelProvider = CartViewModel_Factory.create(externalYPayActivityComponentImpl.fullscreenRouterProvider, externalSdkComponentImpl.storeConfigProvider, getCartInfoFlowUseCaseProvider, externalSessionComponentImpl.metricaProvider));
    }

    @Override
    public CartViewModel.Factory getCartViewModelFactory() {
      return (CartViewModel.Factory) factoryProvider.get();
    }
  }

  /**
   * Feature component for continuous card input. It builds one memoized CardBindingInteractor, a
   * card pattern checker and validators, plus three view model factories that share that
   * interactor. Card input, its graph and 3DS confirmation therefore see the same binding state
   * within one component.
   */
  private static final class ContinueVariantComponentImpl implements ContinueVariantComponent {
    private javax.inject.Provider cardNetworkPatternDictionaryProvider;

    private javax.inject.Provider cardBindingInteractorProvider;

    private javax.inject.Provider addCardUseCaseProvider;

    private javax.inject.Provider cardNetworkWithPatternCheckerProvider;

    private CardInputContinuousViewModelGraph_Factory cardInputContinuousViewModelGraphProvider;

    private CardInputViewModel_Factory cardInputViewModelProvider;

    private CardContinuousVariant3DSViewModel_Factory cardContinuousVariant3DSViewModelProvider;

    private final ContinueVariantComponentImpl continueVariantComponentImpl;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private javax.inject.Provider numberLengthValidatorProvider;

    private javax.inject.Provider luhnValidatorProvider;

    private javax.inject.Provider cvvLengthValidatorProvider;

    private javax.inject.Provider validationFacadeProvider;

    private javax.inject.Provider networkImageFacadeProvider;

    private javax.inject.Provider cardNumberFormatterProvider;

    private javax.inject.Provider expirationDateFormatterProvider;

    private javax.inject.Provider expirationDateParserProvider;

    private javax.inject.Provider getCardsStateUseCaseProvider;

    private javax.inject.Provider getCardsUseCaseProvider;

    private javax.inject.Provider getUserDetailsUseCaseProvider;

    private javax.inject.Provider popupNfcHintCacheProvider;

    private javax.inject.Provider securityCodeTypeStringFacadeProvider;

    private javax.inject.Provider factoryProvider;

    private javax.inject.Provider factoryProvider2;

    private javax.inject.Provider factoryProvider3;

    private ContinueVariantComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      // Self reference assigned in the constructor, before initialize.
      this.continueVariantComponentImpl = this;
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    private void initialize() {
      // Built first because the interactor captures it.
      this.addCardUseCaseProvider = AddCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl));
      // Memoized per component: encryption, new binding, repository, check, sync, add card and
      // metrica.
      javax.inject.Provider interactorProvider = dagger.internal.DoubleCheck.provider(CardBindingInteractor_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getEncryptCardDataUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getNewCardBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getCardBindingRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckCardBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getSyncCardUseCaseProvider(externalSessionComponentImpl), addCardUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      this.cardBindingInteractorProvider = interactorProvider;
      this.cardNetworkPatternDictionaryProvider = dagger.internal.DoubleCheck.provider(CardNetworkPatternDictionary_Factory.create());
      // Memoized checker. The validation, image, formatter and security code facades all use this
      // one checker.
      javax.inject.Provider patternCheckerProvider = dagger.internal.DoubleCheck.provider(CardNetworkWithPatternChecker_Factory.create(this.cardNetworkPatternDictionaryProvider));
      this.cardNetworkWithPatternCheckerProvider = patternCheckerProvider;
      // Length, Luhn and CVV validators, each memoized.
      this.numberLengthValidatorProvider = dagger.internal.DoubleCheck.provider(NumberLengthValidator_Factory.create());
      this.luhnValidatorProvider = dagger.internal.DoubleCheck.provider(LuhnValidator_Factory.create());
      this.cvvLengthValidatorProvider = dagger.internal.DoubleCheck.provider(CvvLengthValidator_Factory.create());
      // The two expiry date validator factories are passed as created, without the dagger.internal.DoubleCheck.provider
      // wrapping used for the other validators.
      this.validationFacadeProvider = ValidationFacade_Factory.create(patternCheckerProvider, this.numberLengthValidatorProvider, this.luhnValidatorProvider, ExpiryDateNonEmptyValidator_Factory.create(), ExpiryDateValidator_Factory.create(), this.cvvLengthValidatorProvider);
      // Unscoped image facade over the shared checker.
      this.networkImageFacadeProvider = NetworkImageFacade_Factory.create(this.cardNetworkWithPatternCheckerProvider);
      this.cardNumberFormatterProvider = dagger.internal.DoubleCheck.provider(CardNumberFormatter_Factory.create(this.cardNetworkWithPatternCheckerProvider));
      this.expirationDateFormatterProvider = dagger.internal.DoubleCheck.provider(ExpirationDateFormatter_Factory.create());
      this.expirationDateParserProvider = dagger.internal.DoubleCheck.provider(ExpirationDateParser_Factory.create());
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl));
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), this.getCardsStateUseCaseProvider);
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserDetailsRepositoryImplProvider(externalSessionComponentImpl));
      // NFC hint cache over the session's shared preferences; unscoped.
      this.popupNfcHintCacheProvider = PopupNfcHintCache_Factory.create(ExternalSessionComponentImpl.getProvideSharedPreferencesProvider(externalSessionComponentImpl));
      this.securityCodeTypeStringFacadeProvider = SecurityCodeTypeStringFacade_Factory.create(this.cardNetworkWithPatternCheckerProvider);
      // Card input with the bottom sheet router, the interactor, facades, formatters, cards, user
      // details and auth bindings.
      CardInputViewModel_Factory cardInputViewModelFactory = CardInputViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(externalYPayActivityComponentImpl), this.cardBindingInteractorProvider, this.validationFacadeProvider, this.networkImageFacadeProvider, this.cardNumberFormatterProvider, this.expirationDateFormatterProvider, this.expirationDateParserProvider, this.getCardsUseCaseProvider, this.getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), this.popupNfcHintCacheProvider, ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getAuthSuccessLoginProcessorImplProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getProvideAuthFeatureProvider(externalYPayActivityComponentImpl), this.securityCodeTypeStringFacadeProvider, ExternalSessionComponentImpl.getPlusCardRepositoryImplProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.cardInputViewModelProvider = cardInputViewModelFactory;
      this.factoryProvider = CardInputViewModel_Factory_Impl.create(cardInputViewModelFactory);
      // The graph factory shares the interactor and the bottom sheet router.
      CardInputContinuousViewModelGraph_Factory graphFactory = CardInputContinuousViewModelGraph_Factory.create(this.cardBindingInteractorProvider, ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(externalYPayActivityComponentImpl));
      this.cardInputContinuousViewModelGraphProvider = graphFactory;
      this.factoryProvider2 = CardInputContinuousViewModelGraph_Factory_Impl.create(graphFactory);
      // 3DS shares the interactor and uses the web view facade from the root.
      CardContinuousVariant3DSViewModel_Factory card3DSViewModelFactory = CardContinuousVariant3DSViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), SharedScreensSetupImpl_Factory.create(), this.cardBindingInteractorProvider, ExternalSdkComponentImpl.getWebViewFacadeProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(externalYPayActivityComponentImpl));
      this.cardContinuousVariant3DSViewModelProvider = card3DSViewModelFactory;
      this.factoryProvider3 = CardContinuousVariant3DSViewModel_Factory_Impl.create(card3DSViewModelFactory);
    }

    /**
     * The cast is required because factoryProvider is typed javax.inject.Provider. It throws ClassCastException
     * if get() returns anything other than a CardInputViewModel.Factory.
     */
    @Override
    public CardInputViewModel.Factory getCardInputViewModelFactory() {
      return (CardInputViewModel.Factory) factoryProvider.get();
    }

    @Override
    public CardInputContinuousViewModelGraph.Factory getCardInputViewModelGraphFactory() {
      // Typed factory for the continuous card input graph.
      return (CardInputContinuousViewModelGraph.Factory) factoryProvider2.get();
    }

    @Override
    public CardContinuousVariant3DSViewModel.Factory getCard3DSViewModelFactory() {
      // Typed factory for the continuous 3DS view model.
      return (CardContinuousVariant3DSViewModel.Factory) factoryProvider3.get();
    }
  }


  /**
   * Feature component for return-variant card input. It mirrors the continue-variant wiring but
   * uses the fullscreen router and adds feedback and loading view models, all sharing one memoized
   * CardBindingInteractor per instance.
   */
  private static final class ReturnVariantComponentImpl implements ReturnVariantComponent {
    private final ReturnVariantComponentImpl returnVariantComponentImpl = this;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private javax.inject.Provider addCardUseCaseProvider;

    private javax.inject.Provider cardBindingInteractorProvider;

    private javax.inject.Provider cardNetworkPatternDictionaryProvider;

    private javax.inject.Provider cardNetworkWithPatternCheckerProvider;

    private javax.inject.Provider numberLengthValidatorProvider;

    private javax.inject.Provider luhnValidatorProvider;

    private javax.inject.Provider cvvLengthValidatorProvider;

    private javax.inject.Provider validationFacadeProvider;

    private javax.inject.Provider networkImageFacadeProvider;

    private javax.inject.Provider cardNumberFormatterProvider;

    private javax.inject.Provider expirationDateFormatterProvider;

    private javax.inject.Provider expirationDateParserProvider;

    private javax.inject.Provider getCardsStateUseCaseProvider;

    private javax.inject.Provider getCardsUseCaseProvider;

    private javax.inject.Provider getUserDetailsUseCaseProvider;

    private javax.inject.Provider popupNfcHintCacheProvider;

    private javax.inject.Provider securityCodeTypeStringFacadeProvider;

    private CardInputReturnVariantViewModel_Factory cardInputReturnVariantViewModelProvider;

    private CardInputReturnVariantViewModelGraph_Factory cardInputReturnVariantViewModelGraphProvider;

    private CardReturnVariant3DSViewModel_Factory cardReturnVariant3DSViewModelProvider;

    private ReturnVariantFeedBackViewModel_Factory returnVariantFeedBackViewModelProvider;

    private ReturnVariantLoadingViewModel_Factory returnVariantLoadingViewModelProvider;

    private javax.inject.Provider factoryProvider;

    private javax.inject.Provider factoryProvider2;

    private javax.inject.Provider factoryProvider3;

    private javax.inject.Provider factoryProvider4;

    private javax.inject.Provider factoryProvider5;

    /**
     * Builds the same interactor and validator chain as the continue variant, then five view model
     * factories.
     */
    private void initialize() {
      this.addCardUseCaseProvider = AddCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl));
      javax.inject.Provider interactorProvider = dagger.internal.DoubleCheck.provider(CardBindingInteractor_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getEncryptCardDataUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getNewCardBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getCardBindingRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckCardBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getSyncCardUseCaseProvider(externalSessionComponentImpl), addCardUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      this.cardBindingInteractorProvider = interactorProvider;
      this.cardNetworkPatternDictionaryProvider = dagger.internal.DoubleCheck.provider(CardNetworkPatternDictionary_Factory.create());
      javax.inject.Provider patternCheckerProvider = dagger.internal.DoubleCheck.provider(CardNetworkWithPatternChecker_Factory.create(this.cardNetworkPatternDictionaryProvider));
      this.cardNetworkWithPatternCheckerProvider = patternCheckerProvider;
      this.numberLengthValidatorProvider = dagger.internal.DoubleCheck.provider(NumberLengthValidator_Factory.create());
      this.luhnValidatorProvider = dagger.internal.DoubleCheck.provider(LuhnValidator_Factory.create());
      this.cvvLengthValidatorProvider = dagger.internal.DoubleCheck.provider(CvvLengthValidator_Factory.create());
      this.validationFacadeProvider = ValidationFacade_Factory.create(patternCheckerProvider, this.numberLengthValidatorProvider, this.luhnValidatorProvider, ExpiryDateNonEmptyValidator_Factory.create(), ExpiryDateValidator_Factory.create(), this.cvvLengthValidatorProvider);
      this.networkImageFacadeProvider = NetworkImageFacade_Factory.create(this.cardNetworkWithPatternCheckerProvider);
      this.cardNumberFormatterProvider = dagger.internal.DoubleCheck.provider(CardNumberFormatter_Factory.create(this.cardNetworkWithPatternCheckerProvider));
      this.expirationDateFormatterProvider = dagger.internal.DoubleCheck.provider(ExpirationDateFormatter_Factory.create());
      this.expirationDateParserProvider = dagger.internal.DoubleCheck.provider(ExpirationDateParser_Factory.create());
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl));
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), this.getCardsStateUseCaseProvider);
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserDetailsRepositoryImplProvider(externalSessionComponentImpl));
      this.popupNfcHintCacheProvider = PopupNfcHintCache_Factory.create(ExternalSessionComponentImpl.getProvideSharedPreferencesProvider(externalSessionComponentImpl));
      this.securityCodeTypeStringFacadeProvider = SecurityCodeTypeStringFacade_Factory.create(this.cardNetworkWithPatternCheckerProvider);
      // Uses the fullscreen router where the continue variant uses the bottom sheet router.
      CardInputReturnVariantViewModel_Factory cardInputReturnVariantViewModelFactory = CardInputReturnVariantViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), this.cardBindingInteractorProvider, this.validationFacadeProvider, this.networkImageFacadeProvider, this.cardNumberFormatterProvider, this.expirationDateFormatterProvider, this.expirationDateParserProvider, this.getCardsUseCaseProvider, this.getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), this.popupNfcHintCacheProvider, ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getAuthSuccessLoginProcessorImplProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getProvideAuthFeatureProvider(externalYPayActivityComponentImpl), this.securityCodeTypeStringFacadeProvider, ExternalSessionComponentImpl.getPlusCardRepositoryImplProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.cardInputReturnVariantViewModelProvider = cardInputReturnVariantViewModelFactory;
      // The graph also takes a variant screens provider, the snackbar channel and the plus card
      // repository.
      this.cardInputReturnVariantViewModelGraphProvider = CardInputReturnVariantViewModelGraph_Factory.create(this.cardBindingInteractorProvider, ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), VariantScreensProviderImpl_Factory.create(), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getPlusCardRepositoryImplProvider(externalSessionComponentImpl));
      this.cardReturnVariant3DSViewModelProvider = CardReturnVariant3DSViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), this.cardBindingInteractorProvider, ExternalSdkComponentImpl.getWebViewFacadeProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl));
      // Feedback uses the session id and the snackbar channel.
      this.returnVariantFeedBackViewModelProvider = ReturnVariantFeedBackViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getProvideSessionIdProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      // The loading view model uses user details and the fullscreen router.
      this.returnVariantLoadingViewModelProvider = ReturnVariantLoadingViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), this.getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl));
      // The Impl wrappers are created after all delegating factories are assigned.
      this.factoryProvider = CardInputReturnVariantViewModel_Factory_Impl.create(cardInputReturnVariantViewModelFactory);
      this.factoryProvider2 = CardInputReturnVariantViewModelGraph_Factory_Impl.create(this.cardInputReturnVariantViewModelGraphProvider);
      this.factoryProvider3 = CardReturnVariant3DSViewModel_Factory_Impl.create(this.cardReturnVariant3DSViewModelProvider);
      this.factoryProvider4 = ReturnVariantFeedBackViewModel_Factory_Impl.create(this.returnVariantFeedBackViewModelProvider);
      this.factoryProvider5 = ReturnVariantLoadingViewModel_Factory_Impl.create(this.returnVariantLoadingViewModelProvider);
    }


    @Override
    public CardReturnVariant3DSViewModel.Factory getAddCard3DSViewModelFactory() {
      // Typed return-variant 3DS factory.
      return (CardReturnVariant3DSViewModel.Factory) factoryProvider3.get();
    }

    @Override
    public ReturnVariantFeedBackViewModel.Factory getAddCardBackendFeedBackViewModel() {
      // Typed feedback factory.
      return (ReturnVariantFeedBackViewModel.Factory) factoryProvider4.get();
    }

    @Override
    public CardInputReturnVariantViewModelGraph.Factory getCardInputReturnVariantViewModelGraph() {
      // Typed graph factory.
      return (CardInputReturnVariantViewModelGraph.Factory) factoryProvider2.get();
    }

    @Override
    public CardInputReturnVariantViewModel.Factory getCardInputViewModelFactory() {
      // Typed card input factory.
      return (CardInputReturnVariantViewModel.Factory) factoryProvider.get();
    }

    @Override
    public ReturnVariantLoadingViewModel.Factory getLoadingViewModel() {
      // Typed loading factory.
      return (ReturnVariantLoadingViewModel.Factory) factoryProvider5.get();
    }

    /**
     * Parents are set before initialize.
     */
    private ReturnVariantComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;

      initialize();
    }
  }


  /**
   * Card list component.
   */
  private static final class CardListComponentImpl implements CardListComponent {
    private CardListViewModel_Factory cardListViewModelProvider;

    private Provider factoryProvider;

    private Provider getCardsStateUseCaseProvider;

    private Provider getCardsUseCaseProvider;

    private Provider getCurrentCardsSizeUseCaseProvider;

    private Provider selectCardUseCaseProvider;

    private Provider updateUserPaymentMethodSettingsUseCaseProvider;

    private final CardListComponentImpl cardListComponentImpl = this;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private void initialize() {
      // Cards state, then cards, from the session's memoized card repository.
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userCardsRepositoryImplProvider);
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getCardsStateUseCaseProvider);
      this.updateUserPaymentMethodSettingsUseCaseProvider = UpdateUserPaymentMethodSettingsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userSettingsRepositoryImplProvider);
      // Card selection with the default method repository, cards and the settings update.
      this.selectCardUseCaseProvider = SelectCardUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.defaultUserPaymentMethodRepositoryProvider, externalSessionComponentImpl.userCardsRepositoryImplProvider, updateUserPaymentMethodSettingsUseCaseProvider);
      // Card count read from the same memoized card repository.
      this.getCurrentCardsSizeUseCaseProvider = GetCurrentCardsSizeUseCase_Factory.create(externalSessionComponentImpl.userCardsRepositoryImplProvider);
      // Store config, router, cards, selection and count.
      this.cardListViewModelProvider = CardListViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.fullscreenRouterProvider, getCardsUseCaseProvider, selectCardUseCaseProvider, getCurrentCardsSizeUseCaseProvider);
      this.factoryProvider = CardListViewModel_Factory_Impl.create(cardListViewModelProvider);
    }

    @Override
    public CardListViewModel.Factory getCardListViewModelFactory() {
      return (CardListViewModel.Factory) factoryProvider.get();
    }

    private CardListComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;

      initialize();
    }
  }

  /**
   * Card binding component using the bottom sheet router. It has one memoized interactor per
   * instance and adds billing contact candidate selection to the add card graph.
   */
  private static final class CardBindingComponentImpl implements CardBindingComponent {
    private AddCardConfirm3DSViewModel_Factory addCardConfirm3DSViewModelProvider;

    private AddCardLoadingViewModel_Factory addCardLoadingViewModelProvider;

    private Provider addCardUseCaseProvider;

    private AddCardViewModelGraph_Factory addCardViewModelGraphProvider;

    private AddCardViewModel_Factory addCardViewModelProvider;

    private BottomSheetBackendFeedBackViewModel_Factory bottomSheetBackendFeedBackViewModelProvider;

    private Provider cardBindingInteractorProvider;

    private Provider cardNetworkPatternDictionaryProvider;

    private Provider cardNetworkWithPatternCheckerProvider;

    private Provider cardNumberFormatterProvider;

    private Provider cvvLengthValidatorProvider;

    private Provider expirationDateFormatterProvider;

    private Provider expirationDateParserProvider;

    private Provider factoryProvider;

    private Provider factoryProvider2;

    private Provider factoryProvider3;

    private Provider factoryProvider4;

    private Provider factoryProvider5;

    private Provider getBillingContactCandidateUseCaseProvider;

    private Provider getBillingContactsFlowUseCaseProvider;

    private Provider getBillingContactsStateFlowUseCaseProvider;

    private Provider getCardsStateUseCaseProvider;

    private Provider getCardsUseCaseProvider;

    private Provider getCurrentBillingContactsUseCaseProvider;

    private Provider getCurrentRequiredFieldsUseCaseProvider;

    private Provider getCurrentSelectedBillingContactUseCaseProvider;

    private Provider getSelectedBillingContactFlowUseCaseProvider;

    private Provider getUserDetailsUseCaseProvider;

    private Provider luhnValidatorProvider;

    private Provider networkImageFacadeProvider;

    private Provider numberLengthValidatorProvider;

    private Provider popupNfcHintCacheProvider;

    private Provider securityCodeTypeStringFacadeProvider;

    private Provider selectBillingContactUseCaseProvider;

    private Provider updateBillingIdSettingsUseCaseProvider;

    private Provider validationFacadeProvider;

    private final CardBindingComponentImpl cardBindingComponentImpl = this;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private void initialize() {
      this.addCardUseCaseProvider = AddCardUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userCardsRepositoryImplProvider, externalSessionComponentImpl.defaultUserPaymentMethodRepositoryProvider);
      // Memoized interactor shared by the graph, add card and 3DS view models.
      this.cardBindingInteractorProvider = DoubleCheck.provider(CardBindingInteractor_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.encryptCardDataUseCaseProvider, externalSessionComponentImpl.newCardBindingUseCaseProvider, externalSessionComponentImpl.saveCardUseCaseProvider, externalSessionComponentImpl.providesCheckCardBindingUseCaseProvider, externalSessionComponentImpl.syncCardUseCaseProvider, addCardUseCaseProvider, externalSessionComponentImpl.metricaProvider));
      // Billing contact chain, as in the payment component.
      this.getCurrentRequiredFieldsUseCaseProvider = GetCurrentRequiredFieldsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.getRequiredFieldsFlowUseCaseProvider);
      this.getBillingContactsStateFlowUseCaseProvider = GetBillingContactsStateFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.billingContactsRepositoryImplProvider);
      this.getBillingContactsFlowUseCaseProvider = GetBillingContactsFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsStateFlowUseCaseProvider);
      this.getCurrentBillingContactsUseCaseProvider = GetCurrentBillingContactsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsFlowUseCaseProvider);
      this.getSelectedBillingContactFlowUseCaseProvider = GetSelectedBillingContactFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsFlowUseCaseProvider);
      this.getCurrentSelectedBillingContactUseCaseProvider = GetCurrentSelectedBillingContactUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getSelectedBillingContactFlowUseCaseProvider);
      this.updateBillingIdSettingsUseCaseProvider = UpdateBillingIdSettingsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userSettingsRepositoryImplProvider);
      this.selectBillingContactUseCaseProvider = SelectBillingContactUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.billingContactsRepositoryImplProvider, updateBillingIdSettingsUseCaseProvider);
      this.getBillingContactCandidateUseCaseProvider = GetBillingContactCandidateUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getCurrentRequiredFieldsUseCaseProvider, externalSessionComponentImpl.validateContactUseCaseProvider, getCurrentBillingContactsUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, selectBillingContactUseCaseProvider);
      // The graph gets the bottom sheet router, interactor, feature graph map and contact
      // candidate.
      this.addCardViewModelGraphProvider = AddCardViewModelGraph_Factory.create(externalYPayActivityComponentImpl.bottomSheetRouterProvider, cardBindingInteractorProvider, externalYPayActivityComponentImpl.mapOfClassOfAndFeaturesGraphProvider, getBillingContactCandidateUseCaseProvider);
      this.factoryProvider = AddCardViewModelGraph_Factory_Impl.create(addCardViewModelGraphProvider);
      // Memoized pattern checker chain feeding validators and facades.
      this.cardNetworkPatternDictionaryProvider = DoubleCheck.provider(CardNetworkPatternDictionary_Factory.create());
      this.cardNetworkWithPatternCheckerProvider = DoubleCheck.provider(CardNetworkWithPatternChecker_Factory.create(cardNetworkPatternDictionaryProvider));
      this.numberLengthValidatorProvider = DoubleCheck.provider(NumberLengthValidator_Factory.create());
      this.luhnValidatorProvider = DoubleCheck.provider(LuhnValidator_Factory.create());
      this.cvvLengthValidatorProvider = DoubleCheck.provider(CvvLengthValidator_Factory.create());
      this.validationFacadeProvider = ValidationFacade_Factory.create(cardNetworkWithPatternCheckerProvider, numberLengthValidatorProvider, luhnValidatorProvider, ExpiryDateNonEmptyValidator_Factory.create(), ExpiryDateValidator_Factory.create(), cvvLengthValidatorProvider);
      this.networkImageFacadeProvider = NetworkImageFacade_Factory.create(cardNetworkWithPatternCheckerProvider);
      this.cardNumberFormatterProvider = DoubleCheck.provider(CardNumberFormatter_Factory.create(cardNetworkWithPatternCheckerProvider));
      this.expirationDateFormatterProvider = DoubleCheck.provider(ExpirationDateFormatter_Factory.create());
      this.expirationDateParserProvider = DoubleCheck.provider(ExpirationDateParser_Factory.create());
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userCardsRepositoryImplProvider);
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getCardsStateUseCaseProvider);
      this.popupNfcHintCacheProvider = PopupNfcHintCache_Factory.create(externalSessionComponentImpl.provideSharedPreferencesProvider);
      this.securityCodeTypeStringFacadeProvider = SecurityCodeTypeStringFacade_Factory.create(cardNetworkWithPatternCheckerProvider);
      // Add card view model with facades, formatters, cards, features holder, NFC cache, metrica
      // and snackbar.
      this.addCardViewModelProvider = AddCardViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.bottomSheetRouterProvider, cardBindingInteractorProvider, validationFacadeProvider, networkImageFacadeProvider, cardNumberFormatterProvider, expirationDateFormatterProvider, expirationDateParserProvider, getCardsUseCaseProvider, externalYPayActivityComponentImpl.featuresFactoriesHolderProvider, popupNfcHintCacheProvider, externalSessionComponentImpl.metricaProvider, securityCodeTypeStringFacadeProvider, externalYPayActivityComponentImpl.snackbarDataChannelProvider);
      this.factoryProvider2 = AddCardViewModel_Factory_Impl.create(addCardViewModelProvider);
      // 3DS uses the interactor, the web view facade and the bottom sheet router.
      this.addCardConfirm3DSViewModelProvider = AddCardConfirm3DSViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, cardBindingInteractorProvider, externalSdkComponentImpl.webViewFacadeProvider, externalYPayActivityComponentImpl.bottomSheetRouterProvider);
      this.factoryProvider3 = AddCardConfirm3DSViewModel_Factory_Impl.create(addCardConfirm3DSViewModelProvider);
      // Feedback uses the session id, the snackbar channel and the bottom sheet router.
      this.bottomSheetBackendFeedBackViewModelProvider = BottomSheetBackendFeedBackViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalSessionComponentImpl.provideSessionIdProvider, externalYPayActivityComponentImpl.snackbarDataChannelProvider, externalYPayActivityComponentImpl.bottomSheetRouterProvider);
      this.factoryProvider4 = BottomSheetBackendFeedBackViewModel_Factory_Impl.create(bottomSheetBackendFeedBackViewModelProvider);
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userDetailsRepositoryImplProvider);
      // Loading uses user details and the bottom sheet router.
      this.addCardLoadingViewModelProvider = AddCardLoadingViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, getUserDetailsUseCaseProvider, externalYPayActivityComponentImpl.bottomSheetRouterProvider);
      this.factoryProvider5 = AddCardLoadingViewModel_Factory_Impl.create(addCardLoadingViewModelProvider);
    }


        @Override
        public AddCardConfirm3DSViewModel.Factory getAddCard3DSViewModelFactory() {
            // Typed add card 3DS factory.
            return (AddCardConfirm3DSViewModel.Factory) factoryProvider3.get();
        }

        @Override
        public AddCardLoadingViewModel.Factory getAddCardLoadingViewModel() {
            // Typed loading factory.
            return (AddCardLoadingViewModel.Factory) factoryProvider5.get();
        }

        @Override
        public AddCardViewModel.Factory getAddCardViewModelFactory() {
            // Typed add card factory.
            return (AddCardViewModel.Factory) factoryProvider2.get();
        }

        @Override
        public AddCardViewModelGraph.Factory getAddCardViewModelGraph() {
            // Typed graph factory.
            return (AddCardViewModelGraph.Factory) factoryProvider.get();
        }

        @Override
        public BottomSheetBackendFeedBackViewModel.Factory getBackendFeedBackViewModel() {
            // Typed feedback factory.
            return (BottomSheetBackendFeedBackViewModel.Factory) factoryProvider4.get();
        }

        /**
         * Parents are set before initialize.
         */
        private CardBindingComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
            initialize();
        }
  }


    /**
     * External link component.
     */
    private static final class ExternalLinkComponentImpl implements ExternalLinkComponent {
        private ExternalLinkViewModel_Factory externalLinkViewModelProvider;
        private javax.inject.Provider factoryProvider;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;
        private final ExternalLinkComponentImpl externalLinkComponentImpl = this;

        private void initialize() {
            // Store config, fullscreen router and web view facade.
            this.externalLinkViewModelProvider = ExternalLinkViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(this.externalYPayActivityComponentImpl), ExternalSdkComponentImpl.getWebViewFacadeProvider(this.externalSdkComponentImpl));
            this.factoryProvider = ExternalLinkViewModel_Factory_Impl.create(this.externalLinkViewModelProvider);
        }

        @Override
        public ExternalLinkViewModel.Factory getViewModelFactory() {
            return (ExternalLinkViewModel.Factory) this.factoryProvider.get();
        }

        private ExternalLinkComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
            initialize();
        }
    }

    /**
     * Cashback component.
     */
    private static final class CashbackComponentImpl implements CashbackComponent {
        private CashbackViewModel_Factory cashbackViewModelProvider;
        private javax.inject.Provider factoryProvider;
        private javax.inject.Provider getCashbackLimitsUseCaseProvider;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;
        private final CashbackComponentImpl cashbackComponentImpl = this;

        private void initialize() {
            // Cashback limits read from the session's memoized cashback repository.
            this.getCashbackLimitsUseCaseProvider = GetCashbackLimitsUseCase_Factory.create(ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(this.externalSessionComponentImpl));
            this.cashbackViewModelProvider = CashbackViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(this.externalYPayActivityComponentImpl), this.getCashbackLimitsUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl));
            this.factoryProvider = CashbackViewModel_Factory_Impl.create(this.cashbackViewModelProvider);
        }

        @Override
        public CashbackViewModel.Factory getCashbackViewModelFactory() {
            return (CashbackViewModel.Factory) this.factoryProvider.get();
        }

        private CashbackComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
            initialize();
        }
    }

    /**
     * Billing contact list component: list, edit and create view models over one set of contact
     * use cases.
     */
    private static final class BillingContactListComponentImpl implements BillingContactListComponent {
        private BillingContactListViewModel_Factory billingContactListViewModelProvider;
        private CreateBillingContactViewModel_Factory createBillingContactViewModelProvider;
        private javax.inject.Provider createContactUseCaseProvider;
        private EditContactViewModel_Factory editContactViewModelProvider;
        private javax.inject.Provider factoryProvider;
        private javax.inject.Provider factoryProvider2;
        private javax.inject.Provider factoryProvider3;
        private javax.inject.Provider getBillingContactsFlowUseCaseProvider;
        private javax.inject.Provider getBillingContactsStateFlowUseCaseProvider;
        private javax.inject.Provider getCurrentRequiredFieldsUseCaseProvider;
        private javax.inject.Provider getOwnerServiceUseCaseProvider;
        private javax.inject.Provider isBillingContactMutableUseCaseProvider;
        private javax.inject.Provider mapContactChangesErrorUseCaseProvider;
        private javax.inject.Provider removeContactUseCaseProvider;
        private javax.inject.Provider selectBillingContactUseCaseProvider;
        private javax.inject.Provider updateBillingIdSettingsUseCaseProvider;
        private javax.inject.Provider updateContactUseCaseProvider;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;
        private final BillingContactListComponentImpl billingContactListComponentImpl = this;

        private void initialize() {
            // Contact flow chain from the session billing contacts repository.
            this.getBillingContactsStateFlowUseCaseProvider = GetBillingContactsStateFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getBillingContactsRepositoryImplProvider(this.externalSessionComponentImpl));
            this.getBillingContactsFlowUseCaseProvider = GetBillingContactsFlowUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), this.getBillingContactsStateFlowUseCaseProvider);
            this.getOwnerServiceUseCaseProvider = GetOwnerServiceUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl));
            // Mutability check derived from the owner service use case.
            this.isBillingContactMutableUseCaseProvider = IsBillingContactMutableUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), this.getOwnerServiceUseCaseProvider);
            this.updateBillingIdSettingsUseCaseProvider = UpdateBillingIdSettingsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getUserSettingsRepositoryImplProvider(this.externalSessionComponentImpl));
            // Selection updates the billing id setting.
            this.selectBillingContactUseCaseProvider = SelectBillingContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getBillingContactsRepositoryImplProvider(this.externalSessionComponentImpl), this.updateBillingIdSettingsUseCaseProvider);
            this.billingContactListViewModelProvider = BillingContactListViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(this.externalYPayActivityComponentImpl), this.getBillingContactsFlowUseCaseProvider, this.isBillingContactMutableUseCaseProvider, this.selectBillingContactUseCaseProvider);
            this.factoryProvider = BillingContactListViewModel_Factory_Impl.create(this.billingContactListViewModelProvider);
            // Wraps the session's remote error mapper.
            this.mapContactChangesErrorUseCaseProvider = MapContactChangesErrorUseCase_Factory.create(ExternalSessionComponentImpl.getMapRemoteContactChangesErrorUseCaseProvider(this.externalSessionComponentImpl));
            // Create, remove and update each use the session contacts repository, their remote use
            // case, the mapper and metrica.
            this.createContactUseCaseProvider = CreateContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getContactsRepositoryImplProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCreateContactUseCaseProvider(this.externalSessionComponentImpl), this.mapContactChangesErrorUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl));
            this.removeContactUseCaseProvider = RemoveContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getProvidesDeleteContactUseCaseProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getContactsRepositoryImplProvider(this.externalSessionComponentImpl), this.mapContactChangesErrorUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl));
            this.updateContactUseCaseProvider = UpdateContactUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getUpdateContactUseCaseProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getContactsRepositoryImplProvider(this.externalSessionComponentImpl), this.mapContactChangesErrorUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl));
            this.getCurrentRequiredFieldsUseCaseProvider = GetCurrentRequiredFieldsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getRequiredFieldsFlowUseCaseProvider(this.externalSessionComponentImpl));
            // Edit screen: create, remove, update, required fields, email and phone validation,
            // and snackbar.
            this.editContactViewModelProvider = EditContactViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(this.externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl), this.createContactUseCaseProvider, this.removeContactUseCaseProvider, this.updateContactUseCaseProvider, this.getCurrentRequiredFieldsUseCaseProvider, ExternalSessionComponentImpl.getValidateEmailUseCaseProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getValidatePhoneUseCaseProvider(this.externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(this.externalYPayActivityComponentImpl));
            this.factoryProvider2 = EditContactViewModel_Factory_Impl.create(this.editContactViewModelProvider);
            // Create screen uses the bottom sheet router plus the same contact use cases and
            // selection.
            this.createBillingContactViewModelProvider = CreateBillingContactViewModel_Factory.create(this.selectBillingContactUseCaseProvider, ExternalSdkComponentImpl.getStoreConfigProvider(this.externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(this.externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl), this.createContactUseCaseProvider, this.removeContactUseCaseProvider, this.updateContactUseCaseProvider, this.getCurrentRequiredFieldsUseCaseProvider, ExternalSessionComponentImpl.getValidateEmailUseCaseProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getValidatePhoneUseCaseProvider(this.externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(this.externalYPayActivityComponentImpl));
            this.factoryProvider3 = CreateBillingContactViewModel_Factory_Impl.create(this.createBillingContactViewModelProvider);
        }

        @Override
        public BillingContactListViewModel.Factory getBillingContactListViewModelFactory() {
            // Typed list factory.
            return (BillingContactListViewModel.Factory) this.factoryProvider.get();
        }

        @Override
        public CreateBillingContactViewModel.Factory getCreateBillingContactViewModelFactory() {
            // Typed create factory.
            return (CreateBillingContactViewModel.Factory) this.factoryProvider3.get();
        }

        @Override
        public EditContactViewModel.Factory getEditBillingContactViewModelFactory() {
            // Typed edit factory.
            return (EditContactViewModel.Factory) this.factoryProvider2.get();
        }

        private BillingContactListComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
            initialize();
        }
    }

    /**
     * Button component. It memoizes a cashback use case and a public data interactor per instance,
     * and builds a new store host on each getButtonStoreHost call.
     */
    private static final class YPayButtonComponentImpl implements YPayButtonComponent {
        private javax.inject.Provider buttonCashbackUseCaseProvider;
        private javax.inject.Provider publicDataInteractorProvider;
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final YPayButtonComponentImpl yPayButtonComponentImpl = this;
        /**
         * Scope given to the factory; each store host is built with it.
         */
        private final CoroutineScope buttonCoroutineScope;

        private void initialize(CoroutineScope coroutineScope) {
            // Memoized per button over the session's button cashback repository.
            this.buttonCashbackUseCaseProvider = dagger.internal.DoubleCheck.provider(ButtonCashbackUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(this.externalSdkComponentImpl), ExternalSessionComponentImpl.getButtonCashbackRepositoryImplProvider(this.externalSessionComponentImpl)));
            // Memoized per button, combining merchant data and the public data binding.
            this.publicDataInteractorProvider = dagger.internal.DoubleCheck.provider(PublicDataInteractor_Factory.create(ExternalSessionComponentImpl.getProvideMerchantDataProvider(this.externalSessionComponentImpl), ExternalSessionComponentImpl.getProvideGetPublicDataProvider(this.externalSessionComponentImpl)));
        }

        /**
         * Builds a new store host on each call. The host draws the store config from BaseDeps,
         * metrica, validator, auth facade and merchant data from the session, and the button's own
         * memoized cashback and public data objects.
         */
        private PayButtonStoreHostImpl payButtonStoreHostImpl() {
            return new PayButtonStoreHostImpl(this.buttonCoroutineScope, (StoreConfig) dagger.internal.Preconditions.checkNotNullFromComponent(ExternalSdkComponentImpl.getBaseDeps(this.externalSdkComponentImpl).getStoreConfig()), (Metrica) ExternalSessionComponentImpl.getMetricaProvider(this.externalSessionComponentImpl).get(), (ButtonCashbackUseCase) this.buttonCashbackUseCaseProvider.get(), (PaymentDataValidator) ExternalSessionComponentImpl.getBindPaymentDataValidatorProvider(this.externalSessionComponentImpl).get(), ExternalSessionComponentImpl.getAuthFacade2(this.externalSessionComponentImpl), (PublicDataInteractor) this.publicDataInteractorProvider.get(), (MerchantData) ExternalSessionComponentImpl.getProvideMerchantDataProvider(this.externalSessionComponentImpl).get());
        }

        @Override
        public PayButtonStoreHost getButtonStoreHost() {
            // Returns a new host on every call.
            return payButtonStoreHostImpl();
        }

        /**
         * The scope is stored before initialize.
         */
        private YPayButtonComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, CoroutineScope coroutineScope) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.buttonCoroutineScope = coroutineScope;
            initialize(coroutineScope);
        }
    }

    /**
     * Factory for change split card components, holding the three parents.
     */
    private static final class ChangeSplitCardComponentFactory implements ChangeSplitCardComponent.Factory {
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

        private ChangeSplitCardComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
        }

        @Override
        public ChangeSplitCardComponent create() {
            return new ChangeSplitCardComponentImpl(this.externalSdkComponentImpl, this.externalSessionComponentImpl, this.externalYPayActivityComponentImpl);
        }
    }

    /**
     * Factory for splash components, same pattern.
     */
    private static final class SplashComponentFactory implements SplashComponent.Factory {
        private final ExternalSdkComponentImpl externalSdkComponentImpl;
        private final ExternalSessionComponentImpl externalSessionComponentImpl;
        private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

        private SplashComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl, ExternalSessionComponentImpl externalSessionComponentImpl, ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
            this.externalSdkComponentImpl = externalSdkComponentImpl;
            this.externalSessionComponentImpl = externalSessionComponentImpl;
            this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
        }

        @Override
        public SplashComponent create() {
            return new SplashComponentImpl(this.externalSdkComponentImpl, this.externalSessionComponentImpl, this.externalYPayActivityComponentImpl);
        }
    }

  // Factories that build the feature components from the shared SDK, session and activity implementations.
  private static final class PaymentComponentFactory implements PaymentComponent.Factory {
    /**
     * Holds the three parents; each create builds a separate payment component.
     */
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private PaymentComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public PaymentComponent create() {
      return new PaymentComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Checkout web view factory.
   */
  private static final class CheckoutWebViewComponentFactory implements CheckoutWebViewComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CheckoutWebViewComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CheckoutWebViewComponent create() {
      return new CheckoutWebViewComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Login onboarding factory.
   */
  private static final class LoginOnBoardingComponentFactory implements LoginOnBoardingComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private LoginOnBoardingComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public LoginOnBoardingComponent create() {
      return new LoginOnBoardingComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Error factory.
   */
  private static final class ErrorComponentFactory implements ErrorComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ErrorComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public ErrorComponent create() {
      return new ErrorComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * User settings factory.
   */
  private static final class UserSettingsComponentFactory implements UserSettingsComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private UserSettingsComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public UserSettingsComponent create() {
      return new UserSettingsComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Bottom sheet nav factory.
   */
  private static final class BottomSheetNavComponentFactory implements BottomSheetNavComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private BottomSheetNavComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public BottomSheetNavComponent create() {
      return new BottomSheetNavComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Split info factory.
   */
  private static final class SplitInfoComponentFactory implements SplitInfoComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private SplitInfoComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public SplitInfoComponent create() {
      return new SplitInfoComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Cart factory.
   */
  private static final class CartComponentFactory implements CartComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CartComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CartComponent create() {
      return new CartComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Continue-variant factory.
   */
  private static final class ContinueVariantComponentFactory implements ContinueVariantComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ContinueVariantComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public ContinueVariantComponent create() {
      return new ContinueVariantComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Return-variant factory.
   */
  private static final class ReturnVariantComponentFactory implements ReturnVariantComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ReturnVariantComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public ReturnVariantComponent create() {
      return new ReturnVariantComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Card list factory.
   */
  private static final class CardListComponentFactory implements CardListComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CardListComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CardListComponent create() {
      return new CardListComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Card binding factory.
   */
  private static final class CardBindingComponentFactory implements CardBindingComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CardBindingComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CardBindingComponent create() {
      return new CardBindingComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * External link factory.
   */
  private static final class ExternalLinkComponentFactory implements ExternalLinkComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private ExternalLinkComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public ExternalLinkComponent create() {
      return new ExternalLinkComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Cashback factory.
   */
  private static final class CashbackComponentFactory implements CashbackComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private CashbackComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public CashbackComponent create() {
      return new CashbackComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Billing contact list factory.
   */
  private static final class BillingContactListComponentFactory implements BillingContactListComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private BillingContactListComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
    }

    @Override
    public BillingContactListComponent create() {
      return new BillingContactListComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, externalYPayActivityComponentImpl);
    }
  }

  /**
   * Builds activity components from a session and its root.
   */
  private static final class ExternalYPayActivityComponentFactory implements ExternalYPayActivityComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private ExternalYPayActivityComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
    }

    @Override
    public ExternalYPayActivityComponent create(PaymentData paymentData) {
      // paymentData is required; a null value throws before construction.
      Preconditions.checkNotNull(paymentData);
      // Creates new navigation and feature modules for each activity component, so no module
      // instance is shared between activities.
      return new ExternalYPayActivityComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, new NavigationModule(), new CashbackNavigationModule(), new PaymentNavigationModule(), new CartNavigationModule(), new CardListNavigationModule(), new AuthorizationNavigationModule(), new AddCardNavigationModule(), new BillingContactsNavigationModule(), new ExternalLinkNavigationModule(), new CheckOutWebViewNavigationModule(), new BottomSheetNavNavigationModule(), new SplashNavigationModule(), new CardBindingReturnNavigationModule(), new UserSettingsNavigationModule(), new SplitInfoNavigationModule(), new ErrorNavigationModule(), new ChangeSplitCardNavigationModule(), new NfcFeatureModule(), new AuthFeatureModule(), paymentData);
    }
  }

  /**
   * Builds button components from a session and its root.
   */
  private static final class YPayButtonComponentFactory implements YPayButtonComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private YPayButtonComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
    }

    @Override
    public YPayButtonComponent create(kotlinx.coroutines.E_2 coroutineScope) {
      // The scope is required; a null value throws.
      Preconditions.checkNotNull(coroutineScope);
      return new YPayButtonComponentImpl(externalSdkComponentImpl, externalSessionComponentImpl, coroutineScope);
    }
  }

  /**
   * Builds session components for a root.
   */
  private static final class ExternalSessionComponentFactory implements ExternalSessionComponent.Factory {
    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private ExternalSessionComponentFactory(ExternalSdkComponentImpl externalSdkComponentImpl) {
      this.externalSdkComponentImpl = externalSdkComponentImpl;
    }

    @Override
    public ExternalSessionComponent create(PaymentSessionKey paymentSessionKey,
        BaseConfig baseConfig, InternalActivityDependencies internalActivityDependencies,
        InternalSessionDependencies internalSessionDependencies) {
      // Only the key and the config are checked. The two internal dependency objects may be null,
      // which matches the createNullable bindings in initialize.
      Preconditions.checkNotNull(paymentSessionKey);
      Preconditions.checkNotNull(baseConfig);
      // New session network and auth modules per session, so module-level state is never shared
      // between sessions.
      return new ExternalSessionComponentImpl(externalSdkComponentImpl, new SessionNetworkModule(), new ExternalAuthModule(), paymentSessionKey, baseConfig, internalActivityDependencies, internalSessionDependencies);
    }
  }
}
