/*
 * Holds an order's rating, comment and yes/no flags, and only qualityFood reads a differently
 * named JSON key.
 */
package ru.welnonix.data.network.model.order

import com.google.gson.annotations.SerializedName

data class JsonOrderReview(
    val rating: Int?,
    val comment: String?,
    val time: Boolean?,
    val staff: Boolean?,
    val order: Boolean?,
    @SerializedName("quality_food")
    val qualityFood: Boolean?,
    val clean: Boolean?
)
