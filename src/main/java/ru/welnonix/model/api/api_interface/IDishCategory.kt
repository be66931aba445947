package ru.welnonix.model.api.api_interface

import java.io.Serializable
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel

/**
 * Serializable, so implementations must keep goods, subcategories and timetables serializable too.
 */
interface IDishCategory : Serializable {
    fun getId(): Long
    fun getCategoryTitle(): String
    fun getCategoryColor(): String
    fun getTimetable(): RestaurantTimetableModel
    fun getIncludedGoods(): List<IDish>
    /**
     * Goods and subcategories are settable, so a category can be filled after creation.
     */
    fun setIncludedGoods(includedGoods: List<IDish>)
    fun getRestaurantTimetable(): RestaurantTimetableModel
    fun getSubCategories(): List<IDishCategory>
    fun setSubCategories(subCategories: List<IDishCategory>)
    fun isClickable(): Boolean
    fun isMandatory(): Boolean
}
