package ru.welnonix.feature.cartV2.mapper

import javax.inject.Inject
import app.resources.StringResources
import ru.welnonix.common.message_controller.data.Message

class OrderCheckErrorMapper @Inject constructor(
    private val resourceManager: StringResources
) {
    // Maps an order check result code to a string resource; unknown codes give no message
    fun getErrorMessage(resultCode: Int, isDelivery: Boolean): Message? = when (resultCode) {
        // Codes 2 and 4098 give a different message for delivery orders than for other orders;
        // every other listed code ignores isDelivery.
        2, 4098 ->
            if (isDelivery)
                2131951765
            else
                2131951766
        4, 6 ->
            2131951871
        65536 ->
            2131951884
        else -> null
    }?.let { Message(resourceManager.getString(it)) }
}
