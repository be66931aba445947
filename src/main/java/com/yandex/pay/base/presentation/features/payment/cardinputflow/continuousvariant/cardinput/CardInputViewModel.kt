/*
 * Builds the card-input view model for the continuous variant of the payment card-input flow. It
 * takes its dependencies through Dagger assisted injection and passes every one of them,
 * unchanged, to BasePaymentCardInputViewModel, which holds all the behaviour; this class adds no
 * members apart from its factory. The SavedStateHandle is the only assisted argument, so the code
 * that calls Factory supplies it when the view model is created. Dagger resolves all the other
 * parameters from its graph.
 */
package com.yandex.pay.base.presentation.features.payment.cardinputflow.continuousvariant.cardinput

import androidx.lifecycle.SavedStateHandle

import com.yandex.pay.base.core.repositories.cards.PlusCardRepository
import com.yandex.pay.base.core.repositories.cashback.CashbackRepository
import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.core.usecases.user.GetUserDetailsUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.presentation.features.auth.AuthSuccessLoginProcessor
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.base.presentation.features.payment.cardinputflow.common.cardinput.BasePaymentCardInputViewModel
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.metrica.Metrica
import com.yandex.pay.feature.auth.api.AuthFeature

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Every argument in the superclass call is passed by name, so its order does not have to match
 * this parameter list, and the differing order has no effect. A dependency added to
 * BasePaymentCardInputViewModel must be declared here as a parameter and also passed below by
 * name, or this class stops compiling.
 */
internal class CardInputViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: BottomSheetRouter,
    @Assisted savedStateHandle: SavedStateHandle,
    cardBindingInteractor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    networkImageFacade: NetworkImageFacade,
    cardNumberFormatter: CardNumberFormatter,
    expirationDateFormatter: ExpirationDateFormatter,
    expirationDateParser: ExpirationDateParser,
    getCardsUseCase: GetCardsUseCase,
    getUserDetailsUseCase: GetUserDetailsUseCase,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    popupNfcHintCache: PopupNfcHintCache,
    cashbackRepository: CashbackRepository,
    metrica: Metrica,
    authSuccessLoginProcessor: AuthSuccessLoginProcessor,
    authFeature: AuthFeature,
    securityCodeTypeStringFacade: SecurityCodeTypeStringFacade,
    plusCardRepository: PlusCardRepository,
    snackbarDataEmitter: SnackbarDataEmitter,
) : BasePaymentCardInputViewModel(
    storeConfig = storeConfig,
    router = router,
    savedStateHandle = savedStateHandle,
    cardBindingInteractor = cardBindingInteractor,
    validationFacade = validationFacade,
    networkImageFacade = networkImageFacade,
    cardNumberFormatter = cardNumberFormatter,
    expirationDateFormatter = expirationDateFormatter,
    expirationDateParser = expirationDateParser,
    getCardsUseCase = getCardsUseCase,
    featuresFactoriesHolder = featuresFactoriesHolder,
    popupNfcHintCache = popupNfcHintCache,
    securityCodeTypeStringFacade = securityCodeTypeStringFacade,
    authSuccessLoginProcessor = authSuccessLoginProcessor,
    metrica = metrica,
    getUserDetailsUseCase = getUserDetailsUseCase,
    cashbackRepository = cashbackRepository,
    authFeature = authFeature,
    plusCardRepository = plusCardRepository,
    snackbarDataEmitter = snackbarDataEmitter,
) {
    // Dagger generates the implementation of this factory. Its creation method, inherited from
    // ISavedStateHandleViewModelFactory, must take the SavedStateHandle that matches the single
    // @Assisted constructor parameter, while Dagger injects the rest.
    @AssistedFactory
    interface Factory : IViewModelFactory.ISavedStateHandleViewModelFactory<CardInputViewModel>
}
