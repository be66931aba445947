/*
 * One-time event to show a message, with analytics on unless turned off.
 */
package ru.welnonix.feature.delivery.address.edit

import ru.welnonix.common.message_controller.data.Message

data class ShowInfoMessage(
    val message: Message,
    val isAnalyticsNeeded: Boolean = true,
) : AddressEditAction()
