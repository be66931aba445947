/*
 * Top-level price check result for one restaurant, listing priced combos and JsonDish entries,
 * each list left null if absent from the JSON.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonCheckPricesResponse {
    @SerializedName("combos")
    var combos: List<JsonCheckPricesCombo>? = null
    @SerializedName("dishes")
    var dishes: List<JsonDish>? = null
    @SerializedName("restaurant_id")
    var restaurantId: Long? = null
}
