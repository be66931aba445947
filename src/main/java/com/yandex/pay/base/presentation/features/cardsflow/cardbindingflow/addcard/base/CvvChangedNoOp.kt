/*
 * Shared empty action object; calling it has no effect at all.
 */
package com.yandex.pay.base.presentation.features.cardsflow.cardbindingflow.addcard.base

internal object CvvChangedNoOp : () -> Unit {
    override fun invoke() = Unit
}
