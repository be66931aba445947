/*
 * Converts an address to and from a flat JSON object with three keys: the group's public id, the
 * group's local id and the address's own public id. Both directions build a private Gson with the
 * two id adapters registered and hand each id to it, so the id format on the wire is whatever
 * LocalIdSerializer and PublicIdSerializer produce. Reading rebuilds a Group from the two group
 * keys and then wraps it in an Address with the address id.
 */
package ru.welnonix.data.network.common.serializer

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.welnonix.domain.model.address.Address
import ru.welnonix.domain.model.address.IAddress
import ru.welnonix.domain.model.common.IPublicId
import ru.welnonix.domain.model.common.LocalId
import ru.welnonix.domain.model.menu.group.Group

class AddressSerializer : JsonSerializer<IAddress>, JsonDeserializer<IAddress> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): IAddress {
        val jsonObject = json.asJsonObject
        // The id adapters are registered on a Gson built for each call instead of using the passed
        // context, so they apply even when the outer Gson does not have them.
        val gson = GsonBuilder()
            .registerTypeAdapter(LocalId::class.java, LocalIdSerializer())
            .registerTypeAdapter(IPublicId::class.java, PublicIdSerializer())
            .create()
        // A missing key makes get return null, and Gson's fromJson returns null for a null
        // element, so an absent id reaches the Group constructor as null.
        val group = Group(
            gson.fromJson(
                jsonObject.get(KEY_GROUP_PUBLIC),
                IPublicId::class.java
            ),
            gson.fromJson(jsonObject.get(KEY_GROUP_LOCAL), LocalId::class.java)
        )
        return Address(group,
            gson.fromJson(jsonObject.get(KEY_ADDRESS_PUBLIC), IPublicId::class.java)
        )
    }

    override fun serialize(
        src: IAddress,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        val gson = GsonBuilder()
            .registerTypeAdapter(LocalId::class.java, LocalIdSerializer())
            .registerTypeAdapter(IPublicId::class.java, PublicIdSerializer())
            .create()
        val json = JsonObject()
        // The !! throws NullPointerException when the address has no group, before any key is
        // written.
        json.add(KEY_GROUP_PUBLIC, gson.toJsonTree(src.group!!.publicId, IPublicId::class.java))
        json.add(KEY_GROUP_LOCAL, gson.toJsonTree(src.group!!.localId, LocalId::class.java))
        json.add(KEY_ADDRESS_PUBLIC, gson.toJsonTree(src.publicId, IPublicId::class.java))
        return json
    }

    companion object {

        private const val KEY_GROUP_PUBLIC = "group_public"
        private const val KEY_GROUP_LOCAL = "group_local"
        /**
         * The address's own id uses the plain "public" key, apart from the two group-prefixed
         * keys.
         */
        private const val KEY_ADDRESS_PUBLIC = "public"

    }

}
