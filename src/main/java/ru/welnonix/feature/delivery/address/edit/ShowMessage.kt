package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.common.message_controller.data.Message

/**
 * Shown as an error message by default; pass false for an info message.
 */
data class ShowMessage(
    val message: Message,
    val isErrorMessage: Boolean = true,
) : AddressEditAction()
