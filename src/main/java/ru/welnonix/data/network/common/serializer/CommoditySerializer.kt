package ru.welnonix.data.network.common.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.welnonix.domain.model.menu.commodity.Commodity
import ru.welnonix.domain.model.menu.commodity.ICommodity

/**
 * Commodities are stored as the concrete [Commodity], whose fields carry their own adapters.
 */
class CommoditySerializer : JsonSerializer<ICommodity>, JsonDeserializer<ICommodity> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): ICommodity {
        return context.deserialize(json, Commodity::class.java)
    }

    /**
     * Only Commodity instances are written; any other ICommodity yields null.
     */
    override fun serialize(src: ICommodity, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        return if (src is Commodity) context.serialize(src, Commodity::class.java) else null
    }
}
