/*
 * Gson adapter that lets the ICommodity interface be read and written through the concrete
 * Commodity class. Deserializing always yields a Commodity built by Gson's own handling of that
 * class.
 */
package ru.welnonix.refactor.json.gson_adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.welnonix.refactor.tmp.commodity.Commodity
import ru.welnonix.refactor.tmp.commodity.ICommodity
import java.lang.reflect.Type

class CommoditySerializer: JsonSerializer<ICommodity>, JsonDeserializer<ICommodity> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ICommodity {
        return context.deserialize(json, Commodity::class.java)
    }

    override fun serialize(src: ICommodity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        // Only Commodity instances are serialized. Any other ICommodity implementation makes the
        // adapter return null instead of a JSON element.
        return if (src is Commodity) context.serialize(src, Commodity::class.java) else null

    }

}
