/*
 * Pairs nullable category and dish lists; categories is mutable, dishes read-only, both null by
 * default.
 */
package ru.welnonix.model.api.api_impl.json_model

import com.google.gson.annotations.SerializedName

class JsonMainMenu {
    @SerializedName("categories")
    var categories: MutableList<JsonCategory?>? = null

    @SerializedName("dishes")
    var dishes: List<JsonDish?>? = null
}
