package ru.welnonix.domain.model.menu.v1

import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

/**
 * A menu category of the v1 catalog: its title, image and timetables, its subcategories and the
 * ids of the dishes it holds.
 */
interface IDishCategoryV1 {
    val id: Long
    val categoryTitle: String
    val categoryImageUrl: String?
    val timetableFromCatalog: RestaurantTimetableModel?
    val restaurantTimetable: RestaurantTimetableModel?
    val subCategories: List<IDishCategoryV1>
    val includedGoodsIds: List<LongId>
    val showAll: Boolean
}
