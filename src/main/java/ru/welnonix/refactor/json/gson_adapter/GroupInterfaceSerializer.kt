package ru.welnonix.refactor.json.gson_adapter

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import ru.welnonix.model.api.api_interface.ImageSizeType
import ru.welnonix.refactor.tmp.DefaultLocalId
import ru.welnonix.refactor.tmp.PublicIdImpl
import ru.welnonix.refactor.tmp.group.BasketGroup
import ru.welnonix.refactor.tmp.group.CommodityGroupType
import ru.welnonix.refactor.tmp.group.IGroup
import java.lang.reflect.Type
import java.util.HashMap

/**
 * Gson adapter for IGroup using the keys publicId, localId, minLimit, maxLimit, images and type.
 * Reading always builds a BasketGroup, and writing emits the same keys so the output can be read
 * back.
 */
class GroupInterfaceSerializer: JsonSerializer<IGroup>, JsonDeserializer<IGroup> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IGroup? {
        // Any failure while reading, such as a missing key that yields null or a value of the
        // wrong JSON type, is caught, and the whole group deserializes to null instead of
        // throwing.
        return try {
            val jsonObject = json.asJsonObject
            val publicId = jsonObject.get("publicId").asLong
            val localId = jsonObject.get("localId").asString
            val minLimit = jsonObject.get("minLimit").asInt
            val maxLimit = jsonObject.get("maxLimit").asInt
            // The anonymous TypeToken subclass keeps the generic Map<ImageSizeType, String> type,
            // which a plain class reference would lose to erasure. Without it, Gson would not know
            // to build ImageSizeType keys.
            val imagesType = object : TypeToken<Map<ImageSizeType, String>>() {
            }.type
            val imageUrls = context.deserialize<Map<ImageSizeType, String>>(jsonObject.get("images"), imagesType)
            // The stored int is turned back into a group type through CommodityGroupType.getType,
            // matching value() used when writing.
            val type = jsonObject.get("type").asInt
            BasketGroup(PublicIdImpl(publicId), DefaultLocalId(localId), "", minLimit, maxLimit, imageUrls, CommodityGroupType.getType(type))
        } catch (e: Exception) {
            null
        }
    }

    override fun serialize(src: IGroup, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        jsonObject.addProperty("publicId", src.getPublicId().toLong())
        jsonObject.addProperty("localId", src.getLocalId().toString())
        jsonObject.addProperty("minLimit", src.getMinLimit())
        jsonObject.addProperty("maxLimit", src.getMaxLimit())
        jsonObject.addProperty("type", src.getType().value())
        // Each ImageSizeType key gets the same value, the single URL returned by getImageUrl(). A
        // group whose URL is null therefore writes null for every size.
        val imageUrls = HashMap<ImageSizeType, String?>()
        ImageSizeType.values().forEach {
            imageUrls[it] = src.getImageUrl()
        }
        jsonObject.add("images", context.serialize(imageUrls))
        return jsonObject
    }

}
