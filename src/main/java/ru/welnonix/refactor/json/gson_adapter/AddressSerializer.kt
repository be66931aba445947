/*
 * Gson adapter that stores an Address as a flat JSON object with three keys. "group_public" and
 * "group_local" hold the ids of the address's group, and "public" holds the address's own public
 * id. Deserializing rebuilds a BasketGroup from the two group ids and wraps it in an AddressImpl
 * with the public id. Both directions go through a private Gson that has the local-id and
 * public-id adapters registered, so the ids keep the shape those adapters give them.
 */
package ru.welnonix.refactor.json.gson_adapter

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import ru.welnonix.refactor.tmp.Address
import ru.welnonix.refactor.tmp.AddressImpl
import ru.welnonix.refactor.tmp.ILocalId
import ru.welnonix.refactor.tmp.IPublicId
import ru.welnonix.refactor.tmp.group.BasketGroup
import java.lang.reflect.Type

class AddressSerializer: JsonSerializer<Address>, JsonDeserializer<Address> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Address {
        val jsonObject = json.asJsonObject
        // A fresh Gson is built on every call rather than using the passed context, so only these
        // two id adapters apply to the nested ids.
        val builder = GsonBuilder()
        builder.registerTypeAdapter(ILocalId::class.java, LocalIdSerializer())
        builder.registerTypeAdapter(IPublicId::class.java, PublicIdSerializer())
        val deserializer = builder.create()
        val group = BasketGroup(deserializer.fromJson(jsonObject.get("group_public"), IPublicId::class.java), deserializer.fromJson(jsonObject.get("group_local"), ILocalId::class.java))
        return AddressImpl(group, deserializer.fromJson(jsonObject.get("public"), IPublicId::class.java))
    }

    override fun serialize(src: Address, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val builder = GsonBuilder()
        builder.registerTypeAdapter(ILocalId::class.java, LocalIdSerializer())
        builder.registerTypeAdapter(IPublicId::class.java, PublicIdSerializer())
        val gson = builder.create()
        val jsonObject = JsonObject()
        // src.group must be non-null. The !! throws a NullPointerException for an address without
        // a group, so such an address cannot be serialized.
        jsonObject.add("group_public", gson.toJsonTree(src.group!!.getPublicId(), IPublicId::class.java))
        jsonObject.add("group_local", gson.toJsonTree(src.group!!.getLocalId(), ILocalId::class.java))
        jsonObject.add("public", gson.toJsonTree(src.publicId, IPublicId::class.java))
        return jsonObject
    }

}
