/*
 * Carries the promo-open event payload, mapping the come_from key to source next to the user
 * properties, as the coupons event does.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

data class JsonPromoOpenEventProperties(
    @SerializedName("come_from") val source: String,
    @SerializedName("user_properties") val userProperties: JsonUserProperties
) : EventProperties
