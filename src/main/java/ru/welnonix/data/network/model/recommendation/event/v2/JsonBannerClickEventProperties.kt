/*
 * Payload for a banner click event, identifying the banner and carrying the shared user
 * properties.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName

import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

/**
 * Id and code are both nullable, while the banner name is always required.
 */
data class JsonBannerClickEventProperties(
    @SerializedName("banner_id") val bannerId: Long?,
    @SerializedName("banner_code") val bannerCode: Long?,
    @SerializedName("banner_name") val bannerName: String,
    @SerializedName("user_properties") val userProperties: JsonUserProperties

): EventProperties
