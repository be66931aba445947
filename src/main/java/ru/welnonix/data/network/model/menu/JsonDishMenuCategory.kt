/*
 * Gson model for a menu category's id and name, which it converts into the domain category.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

import ru.welnonix.domain.model.menu.DishMenuCategory

data class JsonDishMenuCategory(
    @SerializedName("id") val id: Long? = null,
    @SerializedName("name") val name: String? = null
) {
    /**
     * A missing id becomes -1L and a missing name an empty string, so {} maps to
     * DishMenuCategory(-1, "").
     */
    fun transform(): DishMenuCategory = DishMenuCategory(
        id ?: -1L,
        name.orEmpty()
    )
}
