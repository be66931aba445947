/*
 * Converts JSON date values to Joda DateTime and back for Gson. Reading accepts a string
 * containing 'T' as a timestamp with a zone offset, other strings as a date or a date-time, JSON
 * null, and numbers as epoch seconds. Writing always emits epoch seconds or null, so string input
 * comes back out as a number.
 */
package ru.welnonix.data.network.common

import androidx.compose.runtime.internal.StabilityInferred
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat

/**
 * Deserialize/serialize a DateTime. Numeric values are read and written as epoch seconds.
 */
@StabilityInferred(parameters = 1)
class DateTimeTypeAdapter : TypeAdapter<DateTime?>() {

    companion object {

        private fun fromEpochSeconds(value: Long): DateTime {
            // Seconds are scaled to milliseconds, so 90 becomes 90000 ms after the epoch.
            return DateTime(value * 1000)
        }
    }

    @Throws(IOException::class)
    override fun read(`in`: JsonReader): DateTime? {
        val peek = `in`.peek()

        return if (peek == JsonToken.STRING) {
            val dateString = `in`.nextString()
            if (dateString.contains("T")) {
                val dtfWithIso = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ssZ")
                dtfWithIso.parseDateTime(dateString)
            } else {
                val dtfWithoutTime = DateTimeFormat.forPattern("yyyy-MM-dd")
                val dtfWithTime = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss")
                // A string of at most 10 characters uses the date-only pattern. A longer one is
                // cut to its first 19 characters, so anything after the seconds is dropped before
                // parsing.
                if (dateString.length <= 10) {
                    dtfWithoutTime.parseDateTime(dateString.substring(0, minOf(10, dateString.length)))
                } else {
                    dtfWithTime.parseDateTime(dateString.substring(0, minOf(19, dateString.length)))
                }
            }
        } else if (peek == JsonToken.NULL) {
            `in`.nextNull()
            null
        } else {
            // Any token other than a string or null goes through nextLong and is read as epoch
            // seconds.
            fromEpochSeconds(`in`.nextLong())
        }
    }

    @Throws(IOException::class)
    fun writeDateTime(out: JsonWriter, value: DateTime) {
        // The value is truncated to whole seconds, so 1999 ms is written as 1.
        out.value(TimeUnit.MILLISECONDS.toSeconds(value.millis))
    }

    @Throws(IOException::class)
    override fun write(out: JsonWriter, value: DateTime?) {
        // A null value is written as JSON null.
        if (value == null) out.nullValue() else writeDateTime(out, value)
    }
}
