/*
 * Wraps a JSON dishes array; the list stays null when that key is missing.
 */
package ru.welnonix.data.network.model.menu.catalog_v1

import com.google.gson.annotations.SerializedName

class JsonDishesV1 {
    @SerializedName("dishes")
    val dishes: List<JsonDishV1>? = null
}
