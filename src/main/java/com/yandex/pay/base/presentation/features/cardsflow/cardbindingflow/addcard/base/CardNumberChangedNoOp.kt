/*
 * Shared empty action; the enabled add button uses it after a number change.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

internal object CardNumberChangedNoOp : () -> Unit {
    override fun invoke() = Unit
}
