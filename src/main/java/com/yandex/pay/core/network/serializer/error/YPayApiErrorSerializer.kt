/*
 * Picks the concrete error-details type for an API error by reading the JSON object's "message"
 * string and handing decoding to that type's generated serializer; any other message makes
 * decoding fail.
 */
package com.yandex.pay.core.network.serializer.error

import com.yandex.pay.core.network.response.error.BadRequestError
import com.yandex.pay.core.network.response.error.ContactValidationError
import com.yandex.pay.core.network.response.error.OrderExpiredError
import com.yandex.pay.core.network.response.error.YPayApiErrorDetails
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class YPayApiErrorSerializer :
    JsonContentPolymorphicSerializer<YPayApiErrorDetails>(YPayApiErrorDetails::class) {

    private companion object {
        private const val CONTACT_VALIDATION_ERROR_MSG = "CONTACT_VALIDATION_ERROR"
        private const val BAD_REQUEST_MSG = "BAD_REQUEST"
        private const val PAYMENT_URL_EXPIRED = "ORDER_EXPIRED_ERROR"
    }

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<YPayApiErrorDetails> {
        // A missing "message" key gives null and, like any value not listed below, falls to the
        // else branch; an element that is not a JSON object makes jsonObject throw instead.
        return when (element.jsonObject["message"]?.jsonPrimitive?.content) {
            PAYMENT_URL_EXPIRED -> OrderExpiredError.serializer()
            CONTACT_VALIDATION_ERROR_MSG -> ContactValidationError.serializer()
            BAD_REQUEST_MSG -> BadRequestError.serializer()
            else -> {
                // Throwing here fails decoding of the whole error payload rather than yielding a
                // partial details object.
                throw SerializationException("Unknown type. You have to specify correct Serializer for this type.")
            }
        }
    }
}
