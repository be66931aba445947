package ru.welnonix.domain.model.menu

import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

/**
 * A menu category that is filled after creation: the catalog, the recommendations and the
 * favorites build it from an id and set the rest.
 */
class GeneralDishCategory @JvmOverloads constructor(
    override var id: Long = 0L,
    override var categoryTitle: String = "",
    override var categoryColor: String = "",
    override var isClickable: Boolean = false,
) : IDishCategory {
    override var categoryImageUrl: String? = null
    override var showAll: Boolean = false
    override var timetable: RestaurantTimetableModel? = null
    override var restaurantTimetable: RestaurantTimetableModel? = null
    override var includedDishes: List<IDish> = emptyList()
    override var subCategories: List<IDishCategory> = emptyList()
    override var isMandatory: Boolean = false

    /**
     * Categories are the same category when their ids match.
     */
    override fun equals(other: Any?): Boolean = other is IDishCategory && other.id == id

    override fun hashCode(): Int = id.hashCode()

    override fun toString(): String = "GeneralDishCategory(id=$id, categoryTitle='$categoryTitle')"

    companion object {
        private const val serialVersionUID = 1L
    }
}
