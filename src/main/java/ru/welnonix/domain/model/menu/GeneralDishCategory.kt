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
    private val dishes = mutableListOf<IDish>()

    /**
     * Setting copies the dishes into the category's own list, so a holder of the list (the search
     * index built before the categories are filled) sees the dishes set later.
     */
    override var includedDishes: List<IDish>
        get() = dishes
        set(value) {
            val copy = value.toList()
            dishes.clear()
            dishes.addAll(copy)
        }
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
