/*
 * Holds an order review: a nullable rating, a comment and yes/no flags, with qualityFood read from
 * a renamed key.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

data class JsonOrderReview(
    val rating: Int?,
    val comment: String?,
    val time: Boolean?,
    val staff: Boolean?,
    val order: Boolean?,
    @SerializedName("quality_food") val qualityFood: Boolean?,
    val clean: Boolean?
)
