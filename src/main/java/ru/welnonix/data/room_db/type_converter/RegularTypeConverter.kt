/*
 * Room type converters for plain values. Doubles are stored by their raw bits, Long lists as JSON,
 * booleans as 1/0, Joda DateTime as epoch millis, and Coordinates as "latitude,longitude" text.
 * Unreadable or null coordinate text falls back to one fixed default location. The companion
 * repeats the boolean rules and adds a LatLng form of the same text for callers without an
 * instance. Unlike the Coordinates reader, it returns null instead of a default.
 */
package ru.welnonix.data.room_db.type_converter

import androidx.room.TypeConverter
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.Locale
import org.joda.time.DateTime
import ru.welnonix.common.logging.local.Logger
import ru.welnonix.domain.model.address.Coordinates

class RegularTypeConverter {

    /**
     * Reinterprets the stored bits as an IEEE 754 double, so it round-trips exactly with
     * doubleToLong. For example, 1.0 is stored as 4607182418800017408. A null column reads as 0.0.
     */
    @TypeConverter
    fun longToDouble(l: Long?): Double {
        return l?.let {
            java.lang.Double.longBitsToDouble(it)
        } ?: 0.0
    }

    @TypeConverter
    fun doubleToLong(d: Double?): Long {
        return d?.let {
            java.lang.Double.doubleToLongBits(it)
        } ?: 0L
    }

    /**
     * Parses a JSON array such as "[1,2]" with Gson, and a null column stays null. Gson can put
     * null elements into the list when the JSON holds them.
     */
    @TypeConverter
    fun stringToLongList(value: String?): List<Long>? {
        return value?.let {
            Gson().fromJson(value, object : TypeToken<List<Long?>?>() {}.type)
        }
    }

    @TypeConverter
    fun longListToString(array: List<Long>?): String? {
        return array?.let {
            Gson().toJson(it)
        }
    }

    @TypeConverter
    fun booleanToInt(value: Boolean): Int = if (value) 1 else 0

    /**
     * Any positive value reads as true, and zero or a negative value reads as false.
     */
    @TypeConverter
    fun intToBoolean(value: Int): Boolean = value > 0

    //Date Time
    @TypeConverter
    fun dateTimeToMillis(date: DateTime?): Long? {
        return date?.millis
    }

    @TypeConverter
    fun millisToDateTime(date: Long?): DateTime? {
        // Joda builds the DateTime from the millis in the JVM default time zone.
        return if (date != null) {
            DateTime(date)
        } else {
            null
        }
    }

    //Location
    @TypeConverter
    fun stringToCoordinates(latLng: String?): Coordinates {
        var location = DEFAULT_LOCATION
        if (latLng != null) {
            val latLngArray = latLng.split(",")
            if (latLngArray.size == 2) {
                try {
                    location = Coordinates(latLngArray[0].toDouble(), latLngArray[1].toDouble())
                } catch (e: NumberFormatException) {
                    Logger.e(e)
                }
            }
        }
        return location
    }

    @TypeConverter
    fun сoordinatesToString(coordinates: Coordinates?): String? {
        return if (coordinates != null) {
            // Locale.US keeps '.' as the decimal separator, so the text still splits into two
            // parts. %f keeps six decimals, so a latitude of 55.7520263 is stored as "55.752026".
            String.format(Locale.US, "%f,%f", coordinates.latitude, coordinates.longitude)
        } else {
            null
        }
    }

    companion object {
        /**
         * Returned by stringToCoordinates whenever the stored text cannot be read.
         */
        private val DEFAULT_LOCATION = Coordinates(55.7520263, 37.6153107)

        /**
         * Same 1/0 rule as booleanToInt, static so it can be called without an instance.
         */
        @JvmStatic
        fun fromBoolean(value: Boolean): Int = if (value) 1 else 0

        @JvmStatic
        fun toBoolean(value: Int): Boolean = value > 0

        /**
         * Stored as "latitude,longitude", the form [stringToCoordinates] reads.
         */
        @JvmStatic
        fun fromLatLng(latLng: LatLng?): String? =
            latLng?.let { String.format(Locale.US, "%f,%f", it.latitude, it.longitude) }

        /**
         * Null for a null value or one that is not two comma-separated numbers.
         */
        @JvmStatic
        fun toLatLng(value: String?): LatLng? {
            // Any failed step returns null, so "a,b" or a value with three parts gives no LatLng.
            val parts = value?.split(",") ?: return null
            if (parts.size != 2) return null
            val latitude = parts[0].toDoubleOrNull() ?: return null
            val longitude = parts[1].toDoubleOrNull() ?: return null
            return LatLng(latitude, longitude)
        }
    }
}
