/*
 * Converts order aux properties between the domain interface and a two-field JSON object,
 * is_take_away and cooking_time, for Gson. Both directions build a fresh Gson per call that routes
 * DateTime through the injected dateTimeTypeAdapter, so cooking_time is written and read with the
 * same encoding. Deserialization always produces the concrete OrderAuxProperty, whatever
 * implementation was serialized.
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
import org.joda.time.DateTime
import ru.welnonix.data.network.common.DateTimeTypeAdapter
import ru.welnonix.domain.model.order.IOrderAuxProperty
import ru.welnonix.domain.model.order.OrderAuxProperty

class OrderAuxPropertySerializer(
    private val dateTimeTypeAdapter: DateTimeTypeAdapter
) : JsonSerializer<IOrderAuxProperty>, JsonDeserializer<IOrderAuxProperty> {

    /**
     * Delegates to toJsonElement, so Gson serialization and direct callers of toJsonElement
     * produce identical output.
     */
    override fun serialize(src: IOrderAuxProperty, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        toJsonElement(src, typeOfSrc, context)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): IOrderAuxProperty {
        // The element must be a JSON object; asJsonObject throws for any other element type.
        val obj = json.asJsonObject
        val gson =
            GsonBuilder().registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter).setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
                .create()
        return OrderAuxProperty().apply {
            // The is_take_away key must be present, because get returns null for a missing key and
            // asBoolean cannot be read from that.
            isTakeAwayStatus = obj.get("is_take_away").asBoolean
            cookingTime = gson.fromJson(obj.get("cooking_time"), DateTime::class.java)
        }
    }

    fun toJsonElement(src: IOrderAuxProperty, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val obj = JsonObject()
        val gson =
            GsonBuilder().registerTypeAdapter(DateTime::class.java, dateTimeTypeAdapter).setDateFormat("yyyy-MM-dd' 'HH:mm:ss").create()
        obj.addProperty("is_take_away", src.isTakeAwayStatus)
        obj.add("cooking_time", gson.toJsonTree(src.cookingTime, DateTime::class.java))
        return obj
    }
}
