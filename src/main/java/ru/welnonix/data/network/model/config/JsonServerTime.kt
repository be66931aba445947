/*
 * Binds the JSON keys timezone, timestamp and ISO8601 to typed properties through Gson
 * annotations.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 * date has no default, so direct construction must pass a DateTime.
 */
class JsonServerTime(
        @SerializedName("timezone")
        var timezone: Int = 0,

        @SerializedName("timestamp")
        var date: DateTime,

        @SerializedName("ISO8601")
        var iso8601: String? = null
)
