/*
 * Gson body reporting that a user viewed a named section.
 */
package ru.welnonix.data.network.model.cart.abandoned

import com.google.gson.annotations.SerializedName

data class JsonSectionViewEvent(
    @SerializedName("user_id") val userId: Int,
    @SerializedName("section_name") val section: String
)
