/*
 * Gson model for a message with an id and an optional time window, whose bounds are Joda DateTime
 * values.
 */
package ru.welnonix.data.network.model.config

import com.google.gson.annotations.SerializedName
import org.joda.time.DateTime

class JsonAlriNo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("message") val message: String?,
    @SerializedName("timeFrom") val timeFrom: DateTime? = null,
    @SerializedName("timeTo") val timeTo: DateTime? = null
)
