/*
 * Converts take-out options to and from JSON marked by a "type" key. Writing serializes the option
 * reflectively and adds its tag. Reading takes the tag, maps it to a concrete subclass and lets
 * Gson fill that class reflectively. getTypeClass and getTypeString must map the same six pairs in
 * both directions, or a written option would not read back as the same subclass.
 */
package ru.welnonix.data.network.common.serializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption

class TakeOutOptionSerializer : JsonSerializer<TakeOutOption>,
    JsonDeserializer<TakeOutOption> {

    private companion object {

        const val KEY_TYPE = "type"

        const val VALUE_TABLE_BAG = "table_bag"

        const val VALUE_TABLE_TRAY = "table_tray"

        const val VALUE_RESTAURANT_TRAY = "restaurant_tray"

        const val VALUE_PARKING = "parking"

        const val VALUE_RESTAURANT_BAG = "restaurant_bag"

        const val VALUE_KING_DRIVE = "king_drive"

    }

    /**
     * This plain Gson has no adapter for TakeOutOption, so the reflective calls below do not loop
     * back into this class.
     */
    private val gson = Gson()

    /**
     * An unrecognised tag throws IllegalStateException through error.
     */
    private fun getTypeClass(typeString: String) =
        when (typeString) {
            VALUE_TABLE_BAG -> TakeOutOption.Table.Bag::class.java
            VALUE_TABLE_TRAY -> TakeOutOption.Table.Tray::class.java
            VALUE_RESTAURANT_TRAY -> TakeOutOption.Restaurant.Tray::class.java
            VALUE_PARKING -> TakeOutOption.Parking::class.java
            VALUE_RESTAURANT_BAG -> TakeOutOption.Restaurant.Bag::class.java
            VALUE_KING_DRIVE -> TakeOutOption.KingDrive::class.java
            else -> error("Cannot get class for unsupported type string $typeString")
        }

    /**
     * As an expression without else, this when must cover every TakeOutOption subclass, so a new
     * one has to be added here and in getTypeClass.
     */
    private fun getTypeString(option: TakeOutOption) =
        when (option) {
            is TakeOutOption.KingDrive -> VALUE_KING_DRIVE
            is TakeOutOption.Parking -> VALUE_PARKING
            is TakeOutOption.Restaurant.Bag -> VALUE_RESTAURANT_BAG
            is TakeOutOption.Restaurant.Tray -> VALUE_RESTAURANT_TRAY
            is TakeOutOption.Table.Bag -> VALUE_TABLE_BAG
            is TakeOutOption.Table.Tray -> VALUE_TABLE_TRAY
        }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TakeOutOption {
        val jsonObject = json.asJsonObject
        // A missing type key gives null here, and the !! on the next line then throws
        // NullPointerException.
        val type = gson.fromJson(jsonObject.get(KEY_TYPE), String::class.java)

        // Gson ignores the type key during this reflective read unless the chosen class has a
        // field with that name.
        return gson.fromJson(json, getTypeClass(type!!))
    }

    override fun serialize(
        src: TakeOutOption,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement =
        gson.toJsonTree(src)
            .asJsonObject
            .apply {
                // The tag is added after reflection, so it overwrites any field with the same
                // name. For example, a Parking option is written as its own fields plus
                // "type":"parking".
                addProperty(KEY_TYPE, getTypeString(src))
            }

}
