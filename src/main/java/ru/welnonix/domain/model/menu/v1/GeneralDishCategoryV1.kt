/*
 * Builds one menu category from a catalog JSON category. Nested JSON categories are converted
 * recursively into a tree of the same type, and dish ids are wrapped as LongId. The primary
 * constructor sets only the id, so the other fields keep their defaults until the secondary
 * constructor or a caller assigns them. Equality and hashing cover id, title, both timetables,
 * subcategories and goods ids, but not the image URL or showAll.
 */
package ru.welnonix.domain.model.menu.v1

import images.ImageNameFormatter
import ru.welnonix.data.network.model.menu.catalog_v1.JsonCategoryV1
import ru.welnonix.model.api.api_impl.json_model.v2.restaurants.RestaurantTimetableModel
import ru.welnonix.model.api.api_impl.LongId

class GeneralDishCategoryV1(override var id: Long) : IDishCategoryV1 {

    /**
     * Throws NullPointerException when the JSON id is null. A null name becomes an empty title,
     * and null categories or dishes become empty lists. Property initializers run during the
     * this(...) call, so the defaults below never overwrite these assignments.
     */
    constructor(jsonCategory: JsonCategoryV1) : this(jsonCategory.id!!) {
        id = jsonCategory.id!!
        categoryTitle = jsonCategory.name ?: ""
        categoryImageUrl = ImageNameFormatter.fullUrl(jsonCategory.categoryImage)
        showAll = jsonCategory.showAll
        timetableFromCatalog = jsonCategory.timetable
        // Each child goes through this same constructor. For example, two children that each hold
        // one child yield four nested objects in total.
        subCategories = jsonCategory.categories?.map(::GeneralDishCategoryV1) ?: emptyList()
        includedGoodsIds = jsonCategory.dishes?.map(::LongId) ?: emptyList()
    }

    override var categoryTitle: String = ""
    override var categoryImageUrl: String? = null
    override var timetableFromCatalog: RestaurantTimetableModel? = null
    /**
     * Neither constructor sets this, so it stays null until a caller assigns it.
     */
    override var restaurantTimetable: RestaurantTimetableModel? = null
    override var subCategories: List<IDishCategoryV1> = emptyList()
    override var includedGoodsIds: List<LongId> = mutableListOf()
    override var showAll = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass is never equal to this one.
        if (other?.javaClass != GeneralDishCategoryV1::class.java) return false

        other as GeneralDishCategoryV1

        if (id != other.id) return false
        if (categoryTitle != other.categoryTitle) return false
        if (timetableFromCatalog != other.timetableFromCatalog) return false
        if (restaurantTimetable != other.restaurantTimetable) return false
        if (subCategories != other.subCategories) return false
        if (includedGoodsIds != other.includedGoodsIds) return false

        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + categoryTitle.hashCode()
        result = 31 * result + (timetableFromCatalog?.hashCode() ?: 0)
        result = 31 * result + (restaurantTimetable?.hashCode() ?: 0)
        result = 31 * result + subCategories.hashCode()
        result = 31 * result + includedGoodsIds.hashCode()
        return result
    }

    override fun toString(): String {
        return "GeneralDishCategoryV1(id=$id, categoryTitle='$categoryTitle', timetableFromCatalog=$timetableFromCatalog, restaurantTimetable=$restaurantTimetable, subCategories=$subCategories, includedGoodsIds=$includedGoodsIds)"
    }
}
