/*
 * Gson model for stories: a nullable enabled flag and a nullable list of promo stories.
 */
package ru.welnonix.data.network.model.loyalty

import com.google.gson.annotations.SerializedName

class JsonStories(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("list") val list: List<JsonMobilePromoStory>?
)
