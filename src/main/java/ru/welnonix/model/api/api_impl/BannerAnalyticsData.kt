/*
 * Gson payload holding one banner id, serialized under the key banner_id.
 */
package ru.welnonix.model.api.api_impl

import com.google.gson.annotations.SerializedName

data class BannerAnalyticsData(
    @SerializedName("banner_id")
    val bannerId: Long
)
