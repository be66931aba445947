/*
 * Data class implementing AddCardOpenState that holds only the add-card UI state.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

import com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.contract.AddCardUiState

internal data class SingleAddCardState(
    override val addCardUiState: AddCardUiState
) : AddCardOpenState
