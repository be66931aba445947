package ru.welnonix.feature.cart.details.delivery.details

import ru.welnonix.common.message_controller.data.Message

/**
 * Shows [message] to the user, for example when no more addresses can be added.
 */
data class ShowAlert(val message: Message) : DeliveryAction()
