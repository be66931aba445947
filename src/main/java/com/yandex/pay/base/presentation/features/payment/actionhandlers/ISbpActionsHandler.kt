/*
 * Callbacks for picking a saved SBP token by id or a new one; both default to no-ops.
 */
package com.yandex.pay.base.presentation.features.payment.actionhandlers

internal interface ISbpActionsHandler {
    fun onSbpTokenSelected(id: String) = Unit

    fun onNewSbpTokenSelected() = Unit
}
