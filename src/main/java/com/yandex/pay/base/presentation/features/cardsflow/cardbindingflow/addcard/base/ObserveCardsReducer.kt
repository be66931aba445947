/*
 * Replaces UserDetails with values derived from the latest card list and from the model's NFC hint
 * cache.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.UserDetails
import com.yandex.pay.core.mvi.components.StateContext

internal class ObserveCardsReducer(
    private val model: BaseAddCardViewModel<AddCardOpenState>,
    private val cards: List<*>?,
) : (StateContext<AddCardOpenState>) -> AddCardOpenState {

    override fun invoke(stateContext: StateContext<AddCardOpenState>): AddCardOpenState {
        // isFirstCard is true only for a non-null empty list: null gives false, an empty list
        // gives true, and a list of two cards gives false.
        return model.copyState(
            stateContext.state,
            stateContext.state.addCardUiState.copy(
                userDetails = UserDetails(
                    isFirstCard = cards?.isEmpty() == true,
                    isPopupNfcHintShowed = model.popupNfcHintCache.get()
                )
            )
        )
    }
}
