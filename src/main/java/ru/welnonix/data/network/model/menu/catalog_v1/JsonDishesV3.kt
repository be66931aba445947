/*
 * Wrapper for the v3 dishes response; dishes stays null when the key is absent.
 */
package ru.welnonix.data.network.model.menu.catalog_v1

import com.google.gson.annotations.SerializedName

class JsonDishesV3 {
    @SerializedName("dishes")
    val dishes: List<JsonDishV3>? = null
}
