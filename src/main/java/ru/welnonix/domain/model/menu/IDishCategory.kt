package ru.welnonix.domain.model.menu

import java.io.Serializable
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

/**
 * A menu category: its title, colour and image, when it is on sale, its subcategories and the
 * dishes it holds. Serializable, so the dishes and subcategories must be serializable too.
 */
interface IDishCategory : Serializable {
    val id: Long
    val categoryTitle: String
    val categoryColor: String
    val categoryImageUrl: String?

    /**
     * The menu shows only the first dishes of the category, with a button to open all of them.
     */
    val showAll: Boolean
    val timetable: RestaurantTimetableModel?
    val restaurantTimetable: RestaurantTimetableModel?
    var includedDishes: List<IDish>

    /**
     * The same dishes as [includedDishes].
     */
    val includedGoods: List<IDish>
        get() = includedDishes
    var subCategories: List<IDishCategory>
    val isClickable: Boolean
    val isMandatory: Boolean
}
