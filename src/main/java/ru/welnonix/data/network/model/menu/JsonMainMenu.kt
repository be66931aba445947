/*
 * Gson model for the catalog root, holding top-level categories and dishes as nullable lists.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

class JsonMainMenu {
    @SerializedName("categories")
    var categories: MutableList<JsonCategory>? = null

    @SerializedName("dishes")
    var dishes: List<JsonDish>? = null
}
