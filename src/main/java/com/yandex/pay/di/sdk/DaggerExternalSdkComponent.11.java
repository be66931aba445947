package com.yandex.pay.di.sdk;
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor_Factory;
import com.yandex.pay.base.core.usecases.cards.AddCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCardsStateUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCurrentCardsSizeUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.SelectCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactCandidateUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetBillingContactsStateFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentBillingContactsUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetCurrentSelectedBillingContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.GetSelectedBillingContactFlowUseCase_Factory;
import com.yandex.pay.base.core.usecases.contacts.billing.SelectBillingContactUseCase_Factory;
import com.yandex.pay.base.core.usecases.order.GetCurrentRequiredFieldsUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.UpdateBillingIdSettingsUseCase_Factory;
import com.yandex.pay.base.core.usecases.settings.UpdateUserPaymentMethodSettingsUseCase_Factory;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase_Factory;
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache_Factory;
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
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.backendfeedback.impl.BottomSheetBackendFeedBackViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.confirm3ds.AddCardConfirm3DSViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.di.CardBindingComponent;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading.AddCardLoadingViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.loading.AddCardLoadingViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel_Factory;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.CardListViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.cardsflow.cardlist.di.CardListComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Holds the nested component implementations for the return-variant, card-list and card-binding
 * flows. Each one keeps references to the SDK-level, session-level and activity-level parent
 * implementations and takes its providers from them.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {

  /**
   * Exposes five view-model factories for the return-variant flow. The getter-to-field mapping
   * here differs from CardBindingComponentImpl: factoryProvider is the card-input view model,
   * factoryProvider2 is the graph, 3 is 3DS, 4 is feedback and 5 is loading.
   */
  private static final class ReturnVariantComponentImpl implements ReturnVariantComponent {
    private Provider factoryProvider;

    private Provider factoryProvider2;

    private Provider factoryProvider3;

    private Provider factoryProvider4;

    private Provider factoryProvider5;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    @Override
    public CardReturnVariant3DSViewModel.Factory getAddCard3DSViewModelFactory() {
      // The fields are raw Provider, so get() returns Object and the cast decides the type. Wiring
      // a field to the wrong factory compiles fine and only fails with ClassCastException when the
      // getter is called.
      return (CardReturnVariant3DSViewModel.Factory) factoryProvider3.get();
    }

    @Override
    public ReturnVariantFeedBackViewModel.Factory getAddCardBackendFeedBackViewModel() {
      return (ReturnVariantFeedBackViewModel.Factory) factoryProvider4.get();
    }

    @Override
    public CardInputReturnVariantViewModelGraph.Factory getCardInputReturnVariantViewModelGraph() {
      return (CardInputReturnVariantViewModelGraph.Factory) factoryProvider2.get();
    }

    @Override
    public CardInputReturnVariantViewModel.Factory getCardInputViewModelFactory() {
      return (CardInputReturnVariantViewModel.Factory) factoryProvider.get();
    }

    @Override
    public ReturnVariantLoadingViewModel.Factory getLoadingViewModel() {
      return (ReturnVariantLoadingViewModel.Factory) factoryProvider5.get();
    }

    /**
     * All three parent references must be assigned before initialize() runs, because the providers
     * built there read from the parents. Reversing this order would pass null providers into the
     * factories.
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
   * Builds the card-list view model factory from the session's card repository, the SDK store
   * config and the activity's fullscreen router. Every provider here is unscoped, so each get()
   * builds a fresh use case.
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

    /**
     * Order matters: each create() call captures the current value of the fields it receives. A
     * provider used before its own line would be captured as null, for example
     * getCardsUseCaseProvider before getCardsStateUseCaseProvider.
     */
    private void initialize() {
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userCardsRepositoryImplProvider);
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getCardsStateUseCaseProvider);
      this.updateUserPaymentMethodSettingsUseCaseProvider = UpdateUserPaymentMethodSettingsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userSettingsRepositoryImplProvider);
      // Selecting a card depends on the settings update use case built on the line above, so that
      // line has to stay first.
      this.selectCardUseCaseProvider = SelectCardUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.defaultUserPaymentMethodRepositoryProvider, externalSessionComponentImpl.userCardsRepositoryImplProvider, updateUserPaymentMethodSettingsUseCaseProvider);
      this.getCurrentCardsSizeUseCaseProvider = GetCurrentCardsSizeUseCase_Factory.create(externalSessionComponentImpl.userCardsRepositoryImplProvider);
      // CardListViewModel_Factory is kept under its concrete type so that
      // CardListViewModel_Factory_Impl can wrap it into the Provider of CardListViewModel.Factory
      // that the getter returns.
      this.cardListViewModelProvider = CardListViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.fullscreenRouterProvider, getCardsUseCaseProvider, selectCardUseCaseProvider, getCurrentCardsSizeUseCaseProvider);
      this.factoryProvider = CardListViewModel_Factory_Impl.create(cardListViewModelProvider);
    }

    @Override
    public CardListViewModel.Factory getCardListViewModelFactory() {
      // Same raw-Provider cast as in the return-variant component; the cast type must match what
      // factoryProvider was built from.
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
   * Wires the add-card flow: card form, validation and formatting, 3DS confirmation, backend
   * feedback and loading screens. Providers wrapped in DoubleCheck hold one instance per
   * CardBindingComponentImpl. The others build a new instance on every get().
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

    /**
     * factoryProvider to factoryProvider5 map to the add-card graph, add-card view model, 3DS view
     * model, backend feedback view model and loading view model, in that order.
     */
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

    /**
     * Dependencies are created before their consumers. Moving a line above the line that assigns
     * one of its inputs would capture a null provider.
     */
    private void initialize() {
      this.addCardUseCaseProvider = AddCardUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userCardsRepositoryImplProvider, externalSessionComponentImpl.defaultUserPaymentMethodRepositoryProvider);
      // The interactor is memoized, so the graph, the add-card view model and the 3DS view model
      // of one component all share one CardBindingInteractor. Removing DoubleCheck would give each
      // screen its own interactor, and state set while adding a card would not reach the 3DS step.
      this.cardBindingInteractorProvider = DoubleCheck.provider(CardBindingInteractor_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.encryptCardDataUseCaseProvider, externalSessionComponentImpl.newCardBindingUseCaseProvider, externalSessionComponentImpl.saveCardUseCaseProvider, externalSessionComponentImpl.providesCheckCardBindingUseCaseProvider, externalSessionComponentImpl.syncCardUseCaseProvider, addCardUseCaseProvider, externalSessionComponentImpl.metricaProvider));
      this.getCurrentRequiredFieldsUseCaseProvider = GetCurrentRequiredFieldsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.getRequiredFieldsFlowUseCaseProvider);
      this.getBillingContactsStateFlowUseCaseProvider = GetBillingContactsStateFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.billingContactsRepositoryImplProvider);
      this.getBillingContactsFlowUseCaseProvider = GetBillingContactsFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsStateFlowUseCaseProvider);
      this.getCurrentBillingContactsUseCaseProvider = GetCurrentBillingContactsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsFlowUseCaseProvider);
      this.getSelectedBillingContactFlowUseCaseProvider = GetSelectedBillingContactFlowUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getBillingContactsFlowUseCaseProvider);
      this.getCurrentSelectedBillingContactUseCaseProvider = GetCurrentSelectedBillingContactUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getSelectedBillingContactFlowUseCaseProvider);
      this.updateBillingIdSettingsUseCaseProvider = UpdateBillingIdSettingsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userSettingsRepositoryImplProvider);
      this.selectBillingContactUseCaseProvider = SelectBillingContactUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.billingContactsRepositoryImplProvider, updateBillingIdSettingsUseCaseProvider);
      // Needs the required-fields, current-contacts, current-selected and select-contact
      // providers. All of them are assigned on the lines above; the contacts flow chain feeds both
      // the current and selected variants.
      this.getBillingContactCandidateUseCaseProvider = GetBillingContactCandidateUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getCurrentRequiredFieldsUseCaseProvider, externalSessionComponentImpl.validateContactUseCaseProvider, getCurrentBillingContactsUseCaseProvider, getCurrentSelectedBillingContactUseCaseProvider, selectBillingContactUseCaseProvider);
      this.addCardViewModelGraphProvider = AddCardViewModelGraph_Factory.create(externalYPayActivityComponentImpl.bottomSheetRouterProvider, cardBindingInteractorProvider, externalYPayActivityComponentImpl.mapOfClassOfAndFeaturesGraphProvider, getBillingContactCandidateUseCaseProvider);
      this.factoryProvider = AddCardViewModelGraph_Factory_Impl.create(addCardViewModelGraphProvider);
      // The pattern dictionary and the checker are memoized, so one checker is shared by
      // validation, network image, number formatting and security-code text within this component.
      this.cardNetworkPatternDictionaryProvider = DoubleCheck.provider(CardNetworkPatternDictionary_Factory.create());
      this.cardNetworkWithPatternCheckerProvider = DoubleCheck.provider(CardNetworkWithPatternChecker_Factory.create(cardNetworkPatternDictionaryProvider));
      this.numberLengthValidatorProvider = DoubleCheck.provider(NumberLengthValidator_Factory.create());
      this.luhnValidatorProvider = DoubleCheck.provider(LuhnValidator_Factory.create());
      this.cvvLengthValidatorProvider = DoubleCheck.provider(CvvLengthValidator_Factory.create());
      // The two expiry-date validators are passed inline and are not memoized, so each
      // ValidationFacade gets new instances. The number, Luhn and CVV validators are the shared
      // memoized ones.
      this.validationFacadeProvider = ValidationFacade_Factory.create(cardNetworkWithPatternCheckerProvider, numberLengthValidatorProvider, luhnValidatorProvider, ExpiryDateNonEmptyValidator_Factory.create(), ExpiryDateValidator_Factory.create(), cvvLengthValidatorProvider);
      this.networkImageFacadeProvider = NetworkImageFacade_Factory.create(cardNetworkWithPatternCheckerProvider);
      // The formatter is memoized and built on the same checker instance as ValidationFacade, so
      // both see the same card-network patterns.
      this.cardNumberFormatterProvider = DoubleCheck.provider(CardNumberFormatter_Factory.create(cardNetworkWithPatternCheckerProvider));
      this.expirationDateFormatterProvider = DoubleCheck.provider(ExpirationDateFormatter_Factory.create());
      this.expirationDateParserProvider = DoubleCheck.provider(ExpirationDateParser_Factory.create());
      // This rebuilds the cards-state and cards use case chain that CardListComponentImpl also
      // builds. The two components do not share these providers; they only share the session-level
      // repository provider they read from.
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userCardsRepositoryImplProvider);
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, getCardsStateUseCaseProvider);
      this.popupNfcHintCacheProvider = PopupNfcHintCache_Factory.create(externalSessionComponentImpl.provideSharedPreferencesProvider);
      this.securityCodeTypeStringFacadeProvider = SecurityCodeTypeStringFacade_Factory.create(cardNetworkWithPatternCheckerProvider);
      // Takes the memoized interactor, formatters and parser together with unscoped facades and
      // use cases. Every view model built here gets the same interactor but new facade instances.
      this.addCardViewModelProvider = AddCardViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalYPayActivityComponentImpl.bottomSheetRouterProvider, cardBindingInteractorProvider, validationFacadeProvider, networkImageFacadeProvider, cardNumberFormatterProvider, expirationDateFormatterProvider, expirationDateParserProvider, getCardsUseCaseProvider, externalYPayActivityComponentImpl.featuresFactoriesHolderProvider, popupNfcHintCacheProvider, externalSessionComponentImpl.metricaProvider, securityCodeTypeStringFacadeProvider, externalYPayActivityComponentImpl.snackbarDataChannelProvider);
      this.factoryProvider2 = AddCardViewModel_Factory_Impl.create(addCardViewModelProvider);
      // The 3DS view model gets the same memoized interactor as AddCardViewModel, which links the
      // confirmation step to the card being bound.
      this.addCardConfirm3DSViewModelProvider = AddCardConfirm3DSViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, cardBindingInteractorProvider, externalSdkComponentImpl.webViewFacadeProvider, externalYPayActivityComponentImpl.bottomSheetRouterProvider);
      this.factoryProvider3 = AddCardConfirm3DSViewModel_Factory_Impl.create(addCardConfirm3DSViewModelProvider);
      this.bottomSheetBackendFeedBackViewModelProvider = BottomSheetBackendFeedBackViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, externalSessionComponentImpl.provideSessionIdProvider, externalYPayActivityComponentImpl.snackbarDataChannelProvider, externalYPayActivityComponentImpl.bottomSheetRouterProvider);
      this.factoryProvider4 = BottomSheetBackendFeedBackViewModel_Factory_Impl.create(bottomSheetBackendFeedBackViewModelProvider);
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(externalSdkComponentImpl.coroutineDispatchersProvider, externalSessionComponentImpl.userDetailsRepositoryImplProvider);
      this.addCardLoadingViewModelProvider = AddCardLoadingViewModel_Factory.create(externalSdkComponentImpl.storeConfigProvider, getUserDetailsUseCaseProvider, externalYPayActivityComponentImpl.bottomSheetRouterProvider);
      this.factoryProvider5 = AddCardLoadingViewModel_Factory_Impl.create(addCardLoadingViewModelProvider);
    }
  }
}
