/*
 * A serializable menu category with a title, color, timetables, dishes and nested subcategories;
 * only id is fixed, so the holder can reassign every other field.
 */
package ru.welnonix.model.api.api_interface

import java.io.Serializable
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

interface IDishCategory : Serializable {
    val id: Long
    var categoryTitle: String
    var categoryColor: String
    var timetable: RestaurantTimetableModel
    var includedGoods: List<IDish>
    var restaurantTimetable: RestaurantTimetableModel
    var subCategories: List<IDishCategory>
    var isClickable: Boolean
    var isMandatory: Boolean
}
