/*
 * Holds availability data: category entries plus two string-keyed Long maps under dishes and
 * restrict; each field stays null when absent.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

open class JsonDishAvailability {
    @SerializedName("categories")
    var categories: MutableList<JsonMenuCategory?>? = null

    @SerializedName("dishes")
    var dishes: MutableMap<String?, Long?>? = null

    @SerializedName("restrict")
    var restrictedDishes: MutableMap<String?, Long?>? = null
}
