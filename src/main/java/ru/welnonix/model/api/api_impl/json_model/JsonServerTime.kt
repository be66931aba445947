package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

/**
 *  Модель ответа сервера с его временем
 */

class JsonServerTime(
    @SerializedName("timezone")
    var timezone: Int = 0,

    @SerializedName("timestamp")
    var date: DateTime,

    @SerializedName("ISO8601")
    var iso8601: String? = null
)
