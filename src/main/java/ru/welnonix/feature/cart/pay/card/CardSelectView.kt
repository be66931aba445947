package ru.welnonix.feature.cart.pay.card

import ru.welnonix.common.message_controller.data.Message

/**
 * The card choice dialog: the payment methods of [PaymentMethodsView] plus the messages it shows.
 */
interface CardSelectView : PaymentMethodsView {

    fun showErrorMessage(message: Message)

    fun showInfoMessage(message: Message)
}
