/*
 * Button action used by CardNumberFocusReducer; a click calls the model's onProceedToDetails.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

internal class CardNumberFocusProceedAction(
    private val model: BaseAddCardViewModel<AddCardOpenState>,
) : () -> Unit {
    override fun invoke() {
        model.onProceedToDetails()
    }
}
