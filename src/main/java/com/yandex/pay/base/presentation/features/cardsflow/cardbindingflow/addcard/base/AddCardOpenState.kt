package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState

/**
 * A screen state that holds the card entry form, so the add-card logic can read and replace it.
 */
internal interface AddCardOpenState {
    val addCardUiState: AddCardUiState
}
