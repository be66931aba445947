/*
 * Defines the one-off events a specify-payment-method view reacts to: closing the screen, showing
 * or hiding a loader, showing an error message, and delivering a cart check result.
 */
package ru.welnonix.feature.cartV2.payment_method.specify

import app.result.Result
import events.ViewEvent
import ru.welnonix.common.message_controller.data.Message

sealed class SpecifyPaymentMethodEvent : ViewEvent {

    data object CloseScreen : SpecifyPaymentMethodEvent()

    data object ShowLoader : SpecifyPaymentMethodEvent()

    data object HideLoader : SpecifyPaymentMethodEvent()

    data class ShowError(val message: Message) : SpecifyPaymentMethodEvent()

    /**
     * The Boolean defaults to false when a caller passes only the result.
     */
    data class SetResult(
        val cartCheckResult: Result,
        val isSberSbasiboSelected: Boolean = false,
    ) : SpecifyPaymentMethodEvent()
}
