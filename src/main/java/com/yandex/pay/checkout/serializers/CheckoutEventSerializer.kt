/*
 * Picks which CheckoutEventDto subtype decodes a JSON event by reading its "type" field first, so
 * one serializer can decode every listed event kind.
 */
package com.yandex.pay.checkout.serializers

import com.yandex.pay.checkout.models.CheckoutEventDto
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal class CheckoutEventSerializer : JsonContentPolymorphicSerializer<CheckoutEventDto>(
    CheckoutEventDto::class
) {

    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<CheckoutEventDto> {
        // A missing "type" key yields null and reaches the else branch, which throws. A non-object
        // element makes jsonObject throw before any match. The JSON value "userChange" maps to
        // UserChangeClicked.
        return when (val type = element.jsonObject["type"]?.jsonPrimitive?.content) {
            "success" -> CheckoutEventDto.Success.serializer()
            "abort" -> CheckoutEventDto.Abort.serializer()
            "error" -> CheckoutEventDto.Error.serializer()
            "ready" -> CheckoutEventDto.Ready.serializer()
            "userChange" -> CheckoutEventDto.UserChangeClicked.serializer()
            "openExternalLink" -> CheckoutEventDto.OpenExternalLink.serializer()

            else -> throw SerializationException("Unknown type. You have to specify correct Serializer for this type.")
        }
    }
}
