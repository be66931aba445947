package com.yandex.pay.di.sdk;
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor_Factory;
import com.yandex.pay.base.core.usecases.cards.AddCardUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCardsStateUseCase_Factory;
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase_Factory;
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase_Factory;
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache_Factory;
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
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.backendfeedback.ReturnVariantFeedBackViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModelGraph_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.cardinput.CardInputReturnVariantViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.confirm3ds.CardReturnVariant3DSViewModel_Factory_Impl;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.di.ReturnVariantComponent;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel_Factory;
import com.yandex.pay.base.presentation.features.payment.cardinputflow.returnvariant.loading.ReturnVariantLoadingViewModel_Factory_Impl;
import com.yandex.pay.presentation.properties.SharedScreensSetupImpl_Factory;
import com.yandex.pay.presentation.properties.VariantScreensProviderImpl_Factory;

import dagger.internal.DaggerGenerated;

/**
 * Holds the component implementations for the card-input flows. The nested classes are static, so
 * each one receives the outer components it reads from as explicit references rather than through
 * an enclosing instance.
 */
@DaggerGenerated
public final class DaggerExternalSdkComponent {
  /**
   * Graph for the continuous card-input variant, wired to the bottom sheet router. Every provider
   * below belongs to this instance only. ReturnVariantComponentImpl builds its own separate set,
   * so state held in one variant's providers is not seen by the other.
   */
  private static final class ContinueVariantComponentImpl implements ContinueVariantComponent {
    private final ContinueVariantComponentImpl continueVariantComponentImpl;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private C3.a_2 addCardUseCaseProvider;

    private C3.a_2 cardBindingInteractorProvider;

    private C3.a_2 cardNetworkPatternDictionaryProvider;

    private C3.a_2 cardNetworkWithPatternCheckerProvider;

    private C3.a_2 numberLengthValidatorProvider;

    private C3.a_2 luhnValidatorProvider;

    private C3.a_2 cvvLengthValidatorProvider;

    private C3.a_2 validationFacadeProvider;

    private C3.a_2 networkImageFacadeProvider;

    private C3.a_2 cardNumberFormatterProvider;

    private C3.a_2 expirationDateFormatterProvider;

    private C3.a_2 expirationDateParserProvider;

    private C3.a_2 getCardsStateUseCaseProvider;

    private C3.a_2 getCardsUseCaseProvider;

    private C3.a_2 getUserDetailsUseCaseProvider;

    private C3.a_2 popupNfcHintCacheProvider;

    private C3.a_2 securityCodeTypeStringFacadeProvider;

    /**
     * These typed fields hold the same factory objects that the matching Factory_Impl wrappers are
     * built from.
     */
    private CardInputViewModel_Factory cardInputViewModelProvider;

    private CardInputContinuousViewModelGraph_Factory cardInputContinuousViewModelGraphProvider;

    private CardContinuousVariant3DSViewModel_Factory cardContinuousVariant3DSViewModelProvider;

    /**
     * factoryProvider, factoryProvider2 and factoryProvider3 back the three getters below, in that
     * order. Renaming or reordering them must keep each getter's cast matching.
     */
    private C3.a_2 factoryProvider;

    private C3.a_2 factoryProvider2;

    private C3.a_2 factoryProvider3;

    /**
     * The parent components are stored before initialize() runs because initialize() passes these
     * fields to the static getters. Calling it first would hand those getters null.
     */
    private ContinueVariantComponentImpl(ExternalSdkComponentImpl externalSdkComponentImpl,
        ExternalSessionComponentImpl externalSessionComponentImpl,
        ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl) {
      this.continueVariantComponentImpl = this;
      this.externalSdkComponentImpl = externalSdkComponentImpl;
      this.externalSessionComponentImpl = externalSessionComponentImpl;
      this.externalYPayActivityComponentImpl = externalYPayActivityComponentImpl;
      initialize();
    }

    /**
     * Order matters here. A field's value is read at the moment it is passed on, so each provider
     * must be assigned before any later create() call that takes it, or the consumer receives
     * null.
     */
    private void initialize() {
      // Assigned before the binding interactor, which takes it as an argument.
      this.addCardUseCaseProvider = AddCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl));
      // This one interactor provider is shared by the card input view model, the graph factory and
      // the 3DS view model built below.
      C3.a_2 interactorProvider = k3.c_2.c(CardBindingInteractor_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getEncryptCardDataUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getNewCardBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getCardBindingRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckCardBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getSyncCardUseCaseProvider(externalSessionComponentImpl), addCardUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      this.cardBindingInteractorProvider = interactorProvider;
      // Must come before the pattern checker, which is built from it.
      this.cardNetworkPatternDictionaryProvider = k3.c_2.c(CardNetworkPatternDictionary_Factory.create());
      // The local and the field refer to one object. The validation facade, network image facade,
      // number formatter and security code facade all receive that same object.
      C3.a_2 patternCheckerProvider = k3.c_2.c(CardNetworkWithPatternChecker_Factory.create(this.cardNetworkPatternDictionaryProvider));
      this.cardNetworkWithPatternCheckerProvider = patternCheckerProvider;
      this.numberLengthValidatorProvider = k3.c_2.c(NumberLengthValidator_Factory.create());
      this.luhnValidatorProvider = k3.c_2.c(LuhnValidator_Factory.create());
      this.cvvLengthValidatorProvider = k3.c_2.c(CvvLengthValidator_Factory.create());
      // The two expiry date validator factories are passed as created, without the k3.c_2.c
      // wrapping used for the other validators.
      this.validationFacadeProvider = ValidationFacade_Factory.create(patternCheckerProvider, this.numberLengthValidatorProvider, this.luhnValidatorProvider, ExpiryDateNonEmptyValidator_Factory.create(), ExpiryDateValidator_Factory.create(), this.cvvLengthValidatorProvider);
      this.networkImageFacadeProvider = NetworkImageFacade_Factory.create(this.cardNetworkWithPatternCheckerProvider);
      this.cardNumberFormatterProvider = k3.c_2.c(CardNumberFormatter_Factory.create(this.cardNetworkWithPatternCheckerProvider));
      this.expirationDateFormatterProvider = k3.c_2.c(ExpirationDateFormatter_Factory.create());
      this.expirationDateParserProvider = k3.c_2.c(ExpirationDateParser_Factory.create());
      // Assigned before getCardsUseCaseProvider, which takes it as input.
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl));
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), this.getCardsStateUseCaseProvider);
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserDetailsRepositoryImplProvider(externalSessionComponentImpl));
      this.popupNfcHintCacheProvider = PopupNfcHintCache_Factory.create(ExternalSessionComponentImpl.getProvideSharedPreferencesProvider(externalSessionComponentImpl));
      this.securityCodeTypeStringFacadeProvider = SecurityCodeTypeStringFacade_Factory.create(this.cardNetworkWithPatternCheckerProvider);
      // Built last among the inputs, so every provider it takes from this class is already
      // assigned. It receives the bottom sheet router, where the return variant passes the
      // fullscreen router.
      CardInputViewModel_Factory cardInputViewModelFactory = CardInputViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(externalYPayActivityComponentImpl), this.cardBindingInteractorProvider, this.validationFacadeProvider, this.networkImageFacadeProvider, this.cardNumberFormatterProvider, this.expirationDateFormatterProvider, this.expirationDateParserProvider, this.getCardsUseCaseProvider, this.getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), this.popupNfcHintCacheProvider, ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getAuthSuccessLoginProcessorImplProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getProvideAuthFeatureProvider(externalYPayActivityComponentImpl), this.securityCodeTypeStringFacadeProvider, ExternalSessionComponentImpl.getPlusCardRepositoryImplProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.cardInputViewModelProvider = cardInputViewModelFactory;
      // Wraps the same factory object just stored in cardInputViewModelProvider.
      this.factoryProvider = CardInputViewModel_Factory_Impl.create(cardInputViewModelFactory);
      CardInputContinuousViewModelGraph_Factory graphFactory = CardInputContinuousViewModelGraph_Factory.create(this.cardBindingInteractorProvider, ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(externalYPayActivityComponentImpl));
      this.cardInputContinuousViewModelGraphProvider = graphFactory;
      this.factoryProvider2 = CardInputContinuousViewModelGraph_Factory_Impl.create(graphFactory);
      // Of the two variants, only this 3DS view model receives
      // SharedScreensSetupImpl_Factory.create().
      CardContinuousVariant3DSViewModel_Factory card3DSViewModelFactory = CardContinuousVariant3DSViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), SharedScreensSetupImpl_Factory.create(), this.cardBindingInteractorProvider, ExternalSdkComponentImpl.getWebViewFacadeProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getBottomSheetRouterProvider(externalYPayActivityComponentImpl));
      this.cardContinuousVariant3DSViewModelProvider = card3DSViewModelFactory;
      this.factoryProvider3 = CardContinuousVariant3DSViewModel_Factory_Impl.create(card3DSViewModelFactory);
    }

    /**
     * The cast is required because factoryProvider is typed C3.a_2. It throws ClassCastException
     * if get() returns anything other than a CardInputViewModel.Factory.
     */
    @Override
    public CardInputViewModel.Factory getCardInputViewModelFactory() {
      return (CardInputViewModel.Factory) factoryProvider.get();
    }

    /**
     * Same cast rule applies: factoryProvider2 must yield a
     * CardInputContinuousViewModelGraph.Factory.
     */
    @Override
    public CardInputContinuousViewModelGraph.Factory getCardInputViewModelGraphFactory() {
      return (CardInputContinuousViewModelGraph.Factory) factoryProvider2.get();
    }

    /**
     * Same cast rule applies: factoryProvider3 must yield a
     * CardContinuousVariant3DSViewModel.Factory.
     */
    @Override
    public CardContinuousVariant3DSViewModel.Factory getCard3DSViewModelFactory() {
      return (CardContinuousVariant3DSViewModel.Factory) factoryProvider3.get();
    }
  }

  /**
   * Graph for the return card-input variant, wired to the fullscreen router. It exposes five
   * factories instead of three and shares no provider instances with ContinueVariantComponentImpl.
   */
  private static final class ReturnVariantComponentImpl implements ReturnVariantComponent {
    /**
     * The self reference is set at declaration, so it is in place before any other field is
     * assigned.
     */
    private final ReturnVariantComponentImpl returnVariantComponentImpl = this;

    private final ExternalSdkComponentImpl externalSdkComponentImpl;

    private final ExternalSessionComponentImpl externalSessionComponentImpl;

    private final ExternalYPayActivityComponentImpl externalYPayActivityComponentImpl;

    private C3.a_2 addCardUseCaseProvider;

    private C3.a_2 cardBindingInteractorProvider;

    private C3.a_2 cardNetworkPatternDictionaryProvider;

    private C3.a_2 cardNetworkWithPatternCheckerProvider;

    private C3.a_2 numberLengthValidatorProvider;

    private C3.a_2 luhnValidatorProvider;

    private C3.a_2 cvvLengthValidatorProvider;

    private C3.a_2 validationFacadeProvider;

    private C3.a_2 networkImageFacadeProvider;

    private C3.a_2 cardNumberFormatterProvider;

    private C3.a_2 expirationDateFormatterProvider;

    private C3.a_2 expirationDateParserProvider;

    private C3.a_2 getCardsStateUseCaseProvider;

    private C3.a_2 getCardsUseCaseProvider;

    private C3.a_2 getUserDetailsUseCaseProvider;

    private C3.a_2 popupNfcHintCacheProvider;

    private C3.a_2 securityCodeTypeStringFacadeProvider;

    private CardInputReturnVariantViewModel_Factory cardInputReturnVariantViewModelProvider;

    private CardInputReturnVariantViewModelGraph_Factory cardInputReturnVariantViewModelGraphProvider;

    private CardReturnVariant3DSViewModel_Factory cardReturnVariant3DSViewModelProvider;

    private ReturnVariantFeedBackViewModel_Factory returnVariantFeedBackViewModelProvider;

    private ReturnVariantLoadingViewModel_Factory returnVariantLoadingViewModelProvider;

    /**
     * factoryProvider through factoryProvider5 correspond, in order, to the card input view model,
     * the graph, the 3DS view model, the feedback view model and the loading view model.
     */
    private C3.a_2 factoryProvider;

    private C3.a_2 factoryProvider2;

    private C3.a_2 factoryProvider3;

    private C3.a_2 factoryProvider4;

    private C3.a_2 factoryProvider5;

    /**
     * The ordering rule of the continuous variant applies here too: each field must be assigned
     * before it is passed on. The steps up to the security code facade mirror that variant one for
     * one.
     */
    private void initialize() {
      this.addCardUseCaseProvider = AddCardUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getDefaultUserPaymentMethodRepositoryProvider(externalSessionComponentImpl));
      C3.a_2 interactorProvider = k3.c_2.c(CardBindingInteractor_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getEncryptCardDataUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getNewCardBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getCardBindingRepositoryProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getProvidesCheckCardBindingUseCaseProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getSyncCardUseCaseProvider(externalSessionComponentImpl), addCardUseCaseProvider, ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl)));
      this.cardBindingInteractorProvider = interactorProvider;
      this.cardNetworkPatternDictionaryProvider = k3.c_2.c(CardNetworkPatternDictionary_Factory.create());
      C3.a_2 patternCheckerProvider = k3.c_2.c(CardNetworkWithPatternChecker_Factory.create(this.cardNetworkPatternDictionaryProvider));
      this.cardNetworkWithPatternCheckerProvider = patternCheckerProvider;
      this.numberLengthValidatorProvider = k3.c_2.c(NumberLengthValidator_Factory.create());
      this.luhnValidatorProvider = k3.c_2.c(LuhnValidator_Factory.create());
      this.cvvLengthValidatorProvider = k3.c_2.c(CvvLengthValidator_Factory.create());
      this.validationFacadeProvider = ValidationFacade_Factory.create(patternCheckerProvider, this.numberLengthValidatorProvider, this.luhnValidatorProvider, ExpiryDateNonEmptyValidator_Factory.create(), ExpiryDateValidator_Factory.create(), this.cvvLengthValidatorProvider);
      this.networkImageFacadeProvider = NetworkImageFacade_Factory.create(this.cardNetworkWithPatternCheckerProvider);
      this.cardNumberFormatterProvider = k3.c_2.c(CardNumberFormatter_Factory.create(this.cardNetworkWithPatternCheckerProvider));
      this.expirationDateFormatterProvider = k3.c_2.c(ExpirationDateFormatter_Factory.create());
      this.expirationDateParserProvider = k3.c_2.c(ExpirationDateParser_Factory.create());
      this.getCardsStateUseCaseProvider = GetCardsStateUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserCardsRepositoryImplProvider(externalSessionComponentImpl));
      this.getCardsUseCaseProvider = GetCardsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), this.getCardsStateUseCaseProvider);
      this.getUserDetailsUseCaseProvider = GetUserDetailsUseCase_Factory.create(ExternalSdkComponentImpl.getCoroutineDispatchersProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getUserDetailsRepositoryImplProvider(externalSessionComponentImpl));
      this.popupNfcHintCacheProvider = PopupNfcHintCache_Factory.create(ExternalSessionComponentImpl.getProvideSharedPreferencesProvider(externalSessionComponentImpl));
      this.securityCodeTypeStringFacadeProvider = SecurityCodeTypeStringFacade_Factory.create(this.cardNetworkWithPatternCheckerProvider);
      // Takes the fullscreen router where the continuous variant takes the bottom sheet router.
      // The other inputs appear in the same order.
      CardInputReturnVariantViewModel_Factory cardInputReturnVariantViewModelFactory = CardInputReturnVariantViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), this.cardBindingInteractorProvider, this.validationFacadeProvider, this.networkImageFacadeProvider, this.cardNumberFormatterProvider, this.expirationDateFormatterProvider, this.expirationDateParserProvider, this.getCardsUseCaseProvider, this.getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getFeaturesFactoriesHolderProvider(externalYPayActivityComponentImpl), this.popupNfcHintCacheProvider, ExternalSessionComponentImpl.getCashbackRepositoryImplProvider(externalSessionComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getAuthSuccessLoginProcessorImplProvider(externalYPayActivityComponentImpl), ExternalYPayActivityComponentImpl.getProvideAuthFeatureProvider(externalYPayActivityComponentImpl), this.securityCodeTypeStringFacadeProvider, ExternalSessionComponentImpl.getPlusCardRepositoryImplProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      this.cardInputReturnVariantViewModelProvider = cardInputReturnVariantViewModelFactory;
      // This graph takes more inputs than the continuous one. VariantScreensProviderImpl, the
      // snackbar channel and the plus card repository are added to the interactor and router.
      this.cardInputReturnVariantViewModelGraphProvider = CardInputReturnVariantViewModelGraph_Factory.create(this.cardBindingInteractorProvider, ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), VariantScreensProviderImpl_Factory.create(), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getPlusCardRepositoryImplProvider(externalSessionComponentImpl));
      // Unlike the continuous 3DS view model, this one gets no shared screens setup.
      this.cardReturnVariant3DSViewModelProvider = CardReturnVariant3DSViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), this.cardBindingInteractorProvider, ExternalSdkComponentImpl.getWebViewFacadeProvider(externalSdkComponentImpl), ExternalSessionComponentImpl.getMetricaProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl));
      // Only the feedback view model takes the session id provider.
      this.returnVariantFeedBackViewModelProvider = ReturnVariantFeedBackViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl), ExternalSessionComponentImpl.getProvideSessionIdProvider(externalSessionComponentImpl), ExternalYPayActivityComponentImpl.getSnackbarDataChannelProvider(externalYPayActivityComponentImpl));
      // Reuses getUserDetailsUseCaseProvider from above, so that field must already be assigned
      // when this line runs.
      this.returnVariantLoadingViewModelProvider = ReturnVariantLoadingViewModel_Factory.create(ExternalSdkComponentImpl.getStoreConfigProvider(externalSdkComponentImpl), this.getUserDetailsUseCaseProvider, ExternalYPayActivityComponentImpl.getFullscreenRouterProvider(externalYPayActivityComponentImpl));
      // The Impl wrappers come after all five view model factories, since each reads a field
      // assigned above.
      this.factoryProvider = CardInputReturnVariantViewModel_Factory_Impl.create(cardInputReturnVariantViewModelFactory);
      this.factoryProvider2 = CardInputReturnVariantViewModelGraph_Factory_Impl.create(this.cardInputReturnVariantViewModelGraphProvider);
      this.factoryProvider3 = CardReturnVariant3DSViewModel_Factory_Impl.create(this.cardReturnVariant3DSViewModelProvider);
      this.factoryProvider4 = ReturnVariantFeedBackViewModel_Factory_Impl.create(this.returnVariantFeedBackViewModelProvider);
      this.factoryProvider5 = ReturnVariantLoadingViewModel_Factory_Impl.create(this.returnVariantLoadingViewModelProvider);
    }
  }
}
