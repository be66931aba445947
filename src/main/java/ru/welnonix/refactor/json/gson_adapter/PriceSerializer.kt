/*
 * Gson adapter that stores an IPrice as a bare JSON number. Reading wraps it in GeneralPrice, and
 * writing emits it only when the price value is a Long.
 */
package ru.welnonix.refactor.json.gson_adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice
import java.lang.reflect.Type

class PriceSerializer : JsonSerializer<IPrice>, JsonDeserializer<IPrice> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IPrice? {
        // JSON null and any object or array give a null price. A string primitive is parsed by
        // asLong, so "250" becomes 250 and non-numeric text throws NumberFormatException.
        return if (!json.isJsonNull && json.isJsonPrimitive) {
            GeneralPrice(json.asLong)
        } else null
    }

    override fun serialize(src: IPrice?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        // A null price, or a value of any type other than Long, is written as JSON null.
        return if (src != null && src.value is Long) {
            JsonPrimitive(src.value as Long)
        } else JsonNull.INSTANCE
    }
}
