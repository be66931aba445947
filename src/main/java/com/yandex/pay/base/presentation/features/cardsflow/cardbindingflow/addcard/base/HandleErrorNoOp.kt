/*
 * Empty action for the add button when the details are all valid.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

internal object HandleErrorNoOp : () -> Unit {
    override fun invoke() = Unit
}
