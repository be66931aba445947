/*
 * Gson DTO holding taste counts per dish.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.domain.model.menu.DishTasteCount

data class JsonDishTasteCount(

    @SerializedName("dishes")
    var dishes: Map<String, Int>? = null,
) : DomainConvertible {
    /**
     * Keys are parsed with toLong, so "12" becomes 12L and a non-numeric key throws; a null map
     * gives an empty one.
     */
    override fun transform() =
        DishTasteCount(dishesWithTasteCount = dishes?.mapKeys { it.key.toLong() }.orEmpty())
}
