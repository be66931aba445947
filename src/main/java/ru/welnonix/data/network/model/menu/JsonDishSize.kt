/*
 * Gson DTO for one dish size option, which transform maps to the domain DishSize.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName

import app.network.util.DomainConvertible

import ru.welnonix.domain.model.menu.DishSize

data class JsonDishSize(

    @SerializedName("id")
    val id: Long? = null,

    @SerializedName("size_name")
    val name: String? = null,

    @SerializedName("is_preselected")
    val isPreselected: Boolean? = null,
) : DomainConvertible {
    /**
     * A missing id becomes -1, a missing name an empty string, and a missing is_preselected false.
     */
    override fun transform() =
        DishSize(
            id = id ?: -1L,
            name = name.orEmpty(),
            isPreselected = isPreselected ?: false,
        )
}
