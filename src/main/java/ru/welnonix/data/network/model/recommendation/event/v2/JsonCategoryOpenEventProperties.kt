/*
 * Holds the properties of a category-open event as a Gson data class whose Kotlin fields map to
 * snake_case JSON keys through SerializedName.
 */
package ru.welnonix.data.network.model.recommendation.event.v2

import com.google.gson.annotations.SerializedName
import ru.welnonix.data.network.model.recommendation.event.JsonUserProperties

/**
 * Subcategory id and name are nullable, so either one may be left null while the category pair
 * stays required.
 */
data class JsonCategoryOpenEventProperties(
    @SerializedName("category_id") val categoryId: Long,
    @SerializedName("category_name") val categoryName: String,
    @SerializedName("subcategory_id") val subcategoryId: Long?,
    @SerializedName("subcategory_name") val subcategoryName: String?,
    @SerializedName("user_properties") val userProperties: JsonUserProperties
) : EventProperties
