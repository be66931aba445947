/*
 * Wraps the JSON "dishes" array as a list of dish and category id pairs.
 */
package ru.welnonix.data.network.model.loyalty

import com.google.gson.annotations.SerializedName

data class JsonChallengeDishesWithCategory(
    @SerializedName("dishes") val dishesWithCategories: List<JsonChallengeDishAndCategoryIds>
)
