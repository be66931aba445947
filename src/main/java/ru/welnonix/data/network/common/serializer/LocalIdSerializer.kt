package ru.welnonix.data.network.common.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.welnonix.domain.model.common.LocalId

/**
 * Local ids are stored as their "root:nested:..." string and parsed back by the String
 * constructor.
 */
class LocalIdSerializer : JsonSerializer<LocalId>, JsonDeserializer<LocalId> {

    /**
     * Objects and arrays give a fresh id.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): LocalId {
        return if (json.isJsonPrimitive) LocalId(json.asString) else LocalId()
    }

    override fun serialize(src: LocalId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
