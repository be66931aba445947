/*
 * Gson adapter for Joda DateTime that writes a date as its ISO string and reads it back either
 * from that string or, if parsing fails, through Gson's own Date handling.
 */
package ru.welnonix.data.network

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import org.joda.time.DateTime
import java.lang.reflect.Type
import java.util.Date

class DateTimeTypeConverter : JsonSerializer<DateTime>, JsonDeserializer<DateTime> {

    override fun deserialize(json: JsonElement,
                             type: Type,
                             context: JsonDeserializationContext): DateTime {
        return try {
            DateTime(json.asString)
        } catch (e: IllegalArgumentException) {
            // Only an IllegalArgumentException from an unparsable string triggers this fallback,
            // which wraps the Date that Gson produced in a DateTime.
            DateTime(context.deserialize<Date>(json, Date::class.java))
        }
    }

    override fun serialize(src: DateTime, srcType: Type, context: JsonSerializationContext): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
