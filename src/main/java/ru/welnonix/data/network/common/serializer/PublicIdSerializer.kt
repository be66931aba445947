/*
 * Converts public ids for Gson: each id is written as its long value and read back as a PublicId.
 */
package ru.welnonix.data.network.common.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.PublicId

/**
 * Public ids are stored as bare JSON numbers.
 */
class PublicIdSerializer : JsonSerializer<IPublicId>, JsonDeserializer<IPublicId> {

    /**
     * Any IPublicId is reduced to toLong(), so its class is lost and reading it back gives a
     * PublicId.
     */
    override fun serialize(src: IPublicId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.toLong())
    }

    /**
     * Objects and arrays become id 0; a non-numeric string still throws from asLong.
     */
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IPublicId {
        // The number 42 and the numeric string "42" both read as id 42.
        if (json.isJsonPrimitive) {
            return PublicId(json.asLong)
        }
        // JSON null is not a primitive, so it also becomes id 0.
        return PublicId(0L)
    }
}
