/*
 * Gson adapter that stores an OrderAuxProperty as {"is_take_away": boolean, "cooking_time": ...}.
 * Reading always produces an OrderAuxPropertyImpl. Each call builds its own Gson with
 * DateTimeTypeAdapter registered, so cooking_time is read and written in whatever form that
 * adapter uses for Joda DateTime.
 */
package ru.welnonix.refactor.json.gson_adapter

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import ru.welnonix.model.api.api_impl.api_network.DateTimeTypeAdapter
import ru.welnonix.refactor.tmp.order.OrderAuxProperty
import ru.welnonix.refactor.tmp.order.OrderAuxPropertyImpl
import java.lang.reflect.Type

class OrderAuxPropertySerializer: JsonSerializer<OrderAuxProperty>, JsonDeserializer<OrderAuxProperty> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): OrderAuxProperty {
        val jsonObject = json.asJsonObject
        val builder = GsonBuilder()
        builder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        builder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
        val gson = builder.create()
        val property = OrderAuxPropertyImpl()
        // is_take_away is required. A missing key leaves get returning null, and asBoolean then
        // throws.
        property.isTakeAway = jsonObject.get("is_take_away").asBoolean
        // If cooking_time is missing, Gson.fromJson receives a null element and returns null, so
        // cookingTime stays null.
        property.cookingTime = gson.fromJson(jsonObject.get("cooking_time"), DateTime::class.java)
        return property
    }

    override fun serialize(src: OrderAuxProperty, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        val jsonObject = JsonObject()
        val builder = GsonBuilder()
        builder.registerTypeAdapter(DateTime::class.java, DateTimeTypeAdapter())
        builder.setDateFormat("yyyy-MM-dd' 'HH:mm:ss")
        val gson = builder.create()
        jsonObject.addProperty("is_take_away", src.isTakeAway)
        // A null cookingTime becomes JSON null through toJsonTree, so the key is still present in
        // the output.
        jsonObject.add("cooking_time", gson.toJsonTree(src.cookingTime, DateTime::class.java))
        return jsonObject
    }

}
