/*
 * Converts Joda DateTime values to and from JSON strings. It writes the DateTime's ISO 8601
 * toString form. When reading, it tries the Joda string parser first and falls back to Gson's Date
 * handling.
 */
package ru.welnonix.data.network.common.serializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Date
import org.joda.time.DateTime

class DateTimeTypeConverter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement,
        type: Type,
        context: JsonDeserializationContext
    ): DateTime = try {
        // Joda's String constructor parses ISO 8601 text and throws IllegalArgumentException on
        // other formats.
        DateTime(json.asString)
    } catch (e: IllegalArgumentException) {
        // Fall back to Gson's own Date parsing when Joda cannot read the value
        DateTime(context.deserialize<Date>(json, Date::class.java))
    }

    override fun serialize(src: DateTime, srcType: Type, context: JsonSerializationContext): JsonElement {
        // Joda's ISO output can be parsed again by deserialize.
        return JsonPrimitive(src.toString())
    }
}
