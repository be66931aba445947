/*
 * Gson target for availability data: string-keyed dish and restricted-dish maps plus categories,
 * each null when absent.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

open class JsonDishAvailability {

    @SerializedName(value = "dishes")
    var dishes: Map<String, Long>? = null

    @SerializedName(value = "categories")
    var categories: List<JsonMenuCategory>? = null

    @SerializedName(value = "restrict")
    var restrictedDishes: Map<String, Long>? = null
}
