/*
 * Describes one modifier group as parsed by Gson: its selection limits, whether a choice changes
 * the price, a default dish id and its dishes.
 */
package ru.welnonix.model.api.api_impl.json_model.modifier

import com.google.gson.annotations.SerializedName

// Группа модификаторов клень для JsonModifier
class JsonModifierGroup {
    @SerializedName("original_count")
    var originalCount = 0
    @SerializedName("change_price")
    var isChangePrice = false
    /**
     * When a key is missing these keep their starting 0 or false, and nothing in the class tells
     * that apart from an explicit zero.
     */
    @SerializedName("min_limit")
    var minLimit = 0
    @SerializedName("max_limit")
    var maxLimit = 0
    @SerializedName("type")
    var type = 0
    @SerializedName("id")
    var id: Long? = null
    @SerializedName("name")
    var name: String? = null
    @SerializedName("choose_name")
    var chooseName: String? = null
    @SerializedName("default_dish_id")
    var defaultDishId: Long? = null
    @SerializedName("dishes")
    var dishes: List<JsonModifierDish>? = null
}
