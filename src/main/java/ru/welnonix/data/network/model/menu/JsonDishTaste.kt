/*
 * Gson DTO for one dish taste option, read from taste_name and mapped by transform to the domain
 * DishTaste.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.domain.model.menu.DishTaste

data class JsonDishTaste(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("taste_name")
    val name: String? = null,

    @SerializedName("is_preselected")
    val isPreselected: Boolean? = null,
) : DomainConvertible {
    /**
     * Null id falls back to -1, null name to empty and null is_preselected to false.
     */
    override fun transform() =
        DishTaste(
            id = id ?: -1L,
            name = name.orEmpty(),
            isPreselected = isPreselected ?: false,
        )
}
