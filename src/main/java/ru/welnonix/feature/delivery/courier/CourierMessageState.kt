/*
 * Courier states that carry a Message to show; Info wraps a single one.
 */
package ru.welnonix.feature.delivery.courier

import ru.welnonix.common.message_controller.data.Message

sealed class CourierMessageState : CourierState() {

    data class Info(val message: Message) : CourierMessageState()

}
