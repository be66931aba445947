/*
 * Gson model of one recommendation entry from the backend; every field is nullable, so a key
 * missing from the JSON leaves that property null.
 */
package ru.welnonix.data.network.model.recommendation.backend

import com.google.gson.annotations.SerializedName

class JsonRecommendationBackendItem(
    @SerializedName("id")
    val id: Long?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("required")
    val required: Boolean?,

    @SerializedName("dish_ids")
    val dishIds: List<Long>?
)
