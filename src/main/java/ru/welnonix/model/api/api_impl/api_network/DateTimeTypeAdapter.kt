/*
 * Converts Joda DateTime to and from JSON for Gson. Reading accepts three shapes: strings
 * containing T are parsed with an ISO-style pattern that includes an offset, other strings are
 * parsed as a date or date-time in the default time zone, and numbers are taken as epoch seconds.
 * JSON null reads as null. Writing always emits epoch seconds or null.
 */
package ru.welnonix.model.api.api_impl.api_network

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.welnonix.util.DateUtil
import java.io.IOException
import java.util.concurrent.TimeUnit

class DateTimeTypeAdapter : TypeAdapter<DateTime>() {

    companion object {
        private const val DATE_FORMAT = "yyyy-MM-dd HH:mm:ss"
        private const val DATE_FORMAT_SHORT = "yyyy-MM-dd"

        private const val DATE_FORMAT_ISO_8601 = "yyyy-MM-dd'T'HH:mm:ssZ"
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): DateTime? {

        var dateTime: DateTime? = null

        when (reader.peek()) {
            JsonToken.STRING -> {
                var dateTimeStr = reader.nextString()
                // Any T in the text selects the ISO pattern; text that does not match that pattern
                // makes Joda throw IllegalArgumentException.
                if (dateTimeStr.contains("T")) {
                    val dateTimeFormatter = DateTimeFormat.forPattern(DATE_FORMAT_ISO_8601)
                    return dateTimeFormatter.parseDateTime(dateTimeStr)

                } else {
                    val shortDateFormatter = DateTimeFormat.forPattern(DATE_FORMAT_SHORT)
                    val dateTimeFormatter = DateTimeFormat.forPattern(DATE_FORMAT)
                    // At 10 characters or fewer the substring keeps the whole string, for example
                    // yyyy-MM-dd, and the time becomes midnight.
                    if (dateTimeStr.length <= 10) { //yyyy-MM-dd
                        dateTimeStr = dateTimeStr.substring(0, Math.min(10, dateTimeStr.length))
                        dateTime = shortDateFormatter.parseDateTime(dateTimeStr)
                    } else {
                        // Longer text is cut to 19 characters, so a 23-character value ending in
                        // .SSS milliseconds loses them before parsing.
                        dateTimeStr = dateTimeStr.substring(0, Math.min(19, dateTimeStr.length))
                        dateTime = dateTimeFormatter.parseDateTime(dateTimeStr)
                    }
                }
            }
            JsonToken.NULL -> {
                reader.nextNull()
                dateTime = null
            }
            else -> {
                // Numbers are epoch seconds, so 1500 becomes 1500000 ms. Tokens such as booleans
                // or objects make nextLong throw.
                val seconds = reader.nextLong()
                dateTime = DateTime(seconds * 1000L)
            }
        }

        return dateTime
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: DateTime?) {
        // Writes whole epoch seconds, dropping milliseconds: 1500 ms writes 1. A null value is
        // written as JSON null.
        if (value == null) out.nullValue() else out.value(TimeUnit.MILLISECONDS.toSeconds(value.millis))
    }
}
