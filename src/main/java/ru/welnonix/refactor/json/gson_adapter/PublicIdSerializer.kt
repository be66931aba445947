/*
 * Gson adapter that writes an IPublicId as a bare JSON number taken from toLong() and reads a
 * number back into a PublicIdImpl.
 */
package ru.welnonix.refactor.json.gson_adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.PublicIdImpl
import java.lang.reflect.Type

class PublicIdSerializer : JsonSerializer<IPublicId>, JsonDeserializer<IPublicId> {

    override fun serialize(src: IPublicId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.toLong())
    }

    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IPublicId {
        if (json.isJsonPrimitive) {
            // A string primitive also reaches this call, so "42" parses to 42 and a non-numeric
            // string makes asLong throw.
            val publicId = json.asLong
            return PublicIdImpl(publicId)
        }
        // An object or array yields an id of 0 instead of an exception.
        return PublicIdImpl(0L)
    }
}
