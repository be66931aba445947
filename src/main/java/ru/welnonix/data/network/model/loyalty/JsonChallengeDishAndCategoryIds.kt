/*
 * Pairs a dish id with its category id; JSON "id" becomes dishId, and both are nullable.
 */
package ru.welnonix.data.network.model.loyalty

import com.google.gson.annotations.SerializedName

data class JsonChallengeDishAndCategoryIds(
    @SerializedName("id") val dishId: Long?,
    @SerializedName("category_id") val categoryId: Long?
)
