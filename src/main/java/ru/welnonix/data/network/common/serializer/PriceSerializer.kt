/*
 * Writes a price as a bare JSON number and reads one back as a GeneralPrice, with JSON null
 * standing for a missing price.
 */
package ru.welnonix.data.network.common.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice

class PriceSerializer : JsonSerializer<IPrice?>, JsonDeserializer<IPrice?> {
    override fun serialize(
        src: IPrice?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Only a Long value is written. A value of 150L becomes 150, while any value that is not a
        // Long is written as null.
        return if (src != null && src.value is Long) {
            JsonPrimitive(src.value as Long)
        } else {
            JsonNull.INSTANCE
        }
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): IPrice? {
        // Any primitive is accepted, so a string such as "abc" makes asLong throw
        // NumberFormatException, while objects and arrays come back as null.
        return if (!json.isJsonNull && json.isJsonPrimitive) {
            GeneralPrice(json.asLong)
        } else null
    }
}
