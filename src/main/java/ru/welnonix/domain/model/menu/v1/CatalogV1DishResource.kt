/*
 * Pairs a hash with raw JSON dishes and converts them into CatalogV3Dish objects.
 */
package ru.welnonix.domain.model.menu.v1

import ru.welnonix.data.network.model.menu.catalog_v1.JsonDishV3

data class CatalogV1DishResource(
    val hash: String,
    val data: ArrayList<JsonDishV3>
) {

    /**
     * Maps each dish in order; an empty list gives an empty result.
     */
    fun mapFromJson(): List<CatalogV3Dish> =
        data.map { CatalogV3Dish.mapFromJson(it) }
}
