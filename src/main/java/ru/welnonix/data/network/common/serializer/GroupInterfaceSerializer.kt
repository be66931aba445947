/*
 * Lets Gson write and read any IGroup through one flat JSON object, using the keys in the
 * companion. Reading always builds a Group, whatever class was written. The two methods must keep
 * these keys and value kinds in step.
 */
package ru.welnonix.data.network.common.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.common.PublicId
import ru.welnonix.domain.model.menu.group.Group
import ru.welnonix.domain.model.menu.group.IGroup
import ru.welnonix.refactor.tmp.group.CommodityGroupType

/**
 * Stores a group as a flat object of its ids, limits, type flags, name and image; read back as a
 * plain [Group].
 */
class GroupInterfaceSerializer : JsonSerializer<IGroup>, JsonDeserializer<IGroup> {

    /**
     * A missing key or a wrong type makes the whole group null instead of throwing.
     */
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IGroup? {
        // Public id, limits and type are required: a missing key gives a null element, the asLong
        // or asInt call on it throws, and the catch returns null. Name, image and local id may be
        // absent or JSON null.
        return try {
            val jsonObject = json.asJsonObject
            val localId = jsonObject.get(KEY_LOCAL_ID)
            Group(
                PublicId(jsonObject.get(KEY_PUBLIC_ID).asLong),
                if (localId == null || localId.isJsonNull) null else LocalId(localId.asString),
                jsonObject.get(KEY_NAME)?.takeUnless { it.isJsonNull }?.asString,
                jsonObject.get(KEY_IMAGE)?.takeUnless { it.isJsonNull }?.asString,
                jsonObject.get(KEY_MIN_LIMIT).asInt,
                jsonObject.get(KEY_MAX_LIMIT).asInt,
                CommodityGroupType.getType(jsonObject.get(KEY_TYPE).asInt)
            )
        } catch (e: Exception) {
            null
        }
    }

    override fun serialize(src: IGroup, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty(KEY_PUBLIC_ID, src.publicId.toLong())
        // A null local id is written as JSON null, and deserialize reads that back as a null local
        // id.
        jsonObject.addProperty(KEY_LOCAL_ID, src.localId?.toString())
        jsonObject.addProperty(KEY_NAME, src.name)
        jsonObject.addProperty(KEY_IMAGE, src.imageUrl)
        jsonObject.addProperty(KEY_MIN_LIMIT, src.minLimit)
        jsonObject.addProperty(KEY_MAX_LIMIT, src.maxLimit)
        // The type is kept as its int value and turned back into a type by
        // CommodityGroupType.getType.
        jsonObject.addProperty(KEY_TYPE, src.type.value())
        return jsonObject
    }

    private companion object {
        /**
         * Renaming a key makes objects written under the old name unreadable, and deserialize then
         * returns null for them.
         */
        const val KEY_PUBLIC_ID = "publicId"
        const val KEY_LOCAL_ID = "localId"
        const val KEY_NAME = "name"
        const val KEY_IMAGE = "image"
        const val KEY_MIN_LIMIT = "minLimit"
        const val KEY_MAX_LIMIT = "maxLimit"
        const val KEY_TYPE = "type"
    }
}
