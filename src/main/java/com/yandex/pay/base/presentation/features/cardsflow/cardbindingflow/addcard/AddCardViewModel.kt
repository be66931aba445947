/*
 * The single-card add screen's view model passes its collaborators straight to
 * BaseAddCardViewModel and fixes the state type to SingleAddCardState. The state starts from
 * AddCardUiState.empty. The class supplies the one hook that folds an updated AddCardUiState back
 * into that wrapper. snackbarDataEmitter is the only dependency not handed to the base class; it
 * stays here as a public property.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard

import com.yandex.pay.base.core.usecases.cardbinding.CardBindingInteractor
import com.yandex.pay.base.core.usecases.cards.GetCardsUseCase
import com.yandex.pay.base.data.channels.snackbar.SnackbarDataEmitter
import com.yandex.pay.base.data.repositories.nfc.PopupNfcHintCache
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.BaseAddCardViewModel
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base.SingleAddCardState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.CardNumberFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateFormatter
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.ExpirationDateParser
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.NetworkImageFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.SecurityCodeTypeStringFacade
import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.utils.validators.ValidationFacade
import com.yandex.pay.core.di.feature.FeaturesFactoriesHolder
import com.yandex.pay.core.di.viewmodel.IViewModelFactory
import com.yandex.pay.core.mvi.components.StoreConfig
import com.yandex.pay.core.navigation.bottomsheet.BottomSheetRouter
import com.yandex.pay.core.network.metrica.Metrica

import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Every constructor parameter except snackbarDataEmitter is forwarded unchanged by name to the
 * base class. The initial state wraps AddCardUiState.empty, so the screen opens with no card data
 * in its UI state.
 */
internal class AddCardViewModel @AssistedInject constructor(
    storeConfig: StoreConfig,
    router: BottomSheetRouter,
    cardBindingInteractor: CardBindingInteractor,
    validationFacade: ValidationFacade,
    networkImageFacade: NetworkImageFacade,
    cardNumberFormatter: CardNumberFormatter,
    expirationDateFormatter: ExpirationDateFormatter,
    expirationDateParser: ExpirationDateParser,
    getCardsUseCase: GetCardsUseCase,
    featuresFactoriesHolder: FeaturesFactoriesHolder,
    popupNfcHintCache: PopupNfcHintCache,
    metrica: Metrica,
    securityCodeTypeStringFacade: SecurityCodeTypeStringFacade,
    val snackbarDataEmitter: SnackbarDataEmitter
) : BaseAddCardViewModel<SingleAddCardState>(
    storeConfig = storeConfig,
    router = router,
    initialState = SingleAddCardState(AddCardUiState.empty),
    featuresFactoriesHolder = featuresFactoriesHolder,
    cardBindingInteractor = cardBindingInteractor,
    validationFacade = validationFacade,
    networkImageFacade = networkImageFacade,
    cardNumberFormatter = cardNumberFormatter,
    expirationDateFormatter = expirationDateFormatter,
    expirationDateParser = expirationDateParser,
    getCardsUseCase = getCardsUseCase,
    popupNfcHintCache = popupNfcHintCache,
    metrica = metrica,
    securityCodeTypeStringFacade = securityCodeTypeStringFacade
) {

    /**
     * This implements the hook the base class declares for rebuilding its state type. copy keeps
     * every other field of the given state and replaces only addCardUiState, so the wrapper type
     * never has to be constructed anew here.
     */
    override fun copyState(state: SingleAddCardState, addCardUiState: AddCardUiState): SingleAddCardState {
        return state.copy(addCardUiState = addCardUiState)
    }

    @AssistedFactory
    interface Factory : IViewModelFactory.IEmptyArgsViewModelFactory<AddCardViewModel>
}
