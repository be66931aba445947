/*
 * Gson adapter that writes an ILocalId as a bare JSON string, taken from its toString(), and reads
 * it back as a DefaultLocalId.
 */
package ru.welnonix.refactor.json.gson_adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.welnonix.refactor.tmp.DefaultLocalId
import ru.welnonix.refactor.tmp.ILocalId
import java.lang.reflect.Type

class LocalIdSerializer: JsonSerializer<ILocalId>, JsonDeserializer<ILocalId> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ILocalId {
        // A JSON string or number becomes DefaultLocalId of its text. An object, array or JSON
        // null falls back to the no-argument DefaultLocalId().
        return if (json.isJsonPrimitive) DefaultLocalId(json.asString) else DefaultLocalId()
    }

    override fun serialize(src: ILocalId, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.toString())
    }

}
