package ru.welnonix.feature.menu.list

import java.util.Objects

import ru.welnonix.domain.model.menu.IDish

/**
 * Hash of what a menu card shows for a dish, so CategoryDiffer notices a changed dish.
 */
object DishHash {

    fun hash(dish: IDish): Int = Objects.hash(
        dish.id,
        dish.name,
        dish.imageUrl,
        dish.price,
        dish.count,
        dish.maxCount,
        dish.isAvailable,
        dish.description,
    )
}
