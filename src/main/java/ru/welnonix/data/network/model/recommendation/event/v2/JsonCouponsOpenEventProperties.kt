/*
 * Carries the coupons-open event payload: the come_from value, which Kotlin exposes as source, and
 * the user properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

data class JsonCouponsOpenEventProperties(
    @SerializedName("come_from") val source: String,
    @SerializedName("user_properties") val userProperties: JsonUserProperties
) : EventProperties
