/*
 * Button action that forwards a click to the model's onProceedToDetails.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

internal class CardNumberChangedProceedAction(
    private val model: BaseAddCardViewModel<AddCardOpenState>,
) : () -> Unit {
    override fun invoke() {
        model.onProceedToDetails()
    }
}
