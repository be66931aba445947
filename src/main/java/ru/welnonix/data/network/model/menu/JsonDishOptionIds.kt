/*
 * Holds a dish id with its taste and size ids from the network and converts them into
 * DishOptionIds.
 */
package ru.welnonix.data.network.model.menu

import com.google.gson.annotations.SerializedName
import app.network.util.DomainConvertible
import ru.welnonix.domain.model.menu.DishOptionIds

data class JsonDishOptionIds(
    @SerializedName("dish_id") val dishId: Long? = null,
    @SerializedName("taste_id") val tasteId: Long? = null,
    @SerializedName("size_id") val sizeId: Long? = null
): DomainConvertible {

    /**
     * Any missing id becomes -1, so {"dish_id":5} yields id 5, tasteId -1 and sizeId -1.
     */
    override fun transform(): DishOptionIds =
        DishOptionIds(
            id = dishId ?: -1,
            tasteId = tasteId ?: -1,
            sizeId = sizeId ?: -1
        )
}
