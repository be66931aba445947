/*
 * Compares and hashes menu categories by their content. categoryHash joins the scalar fields
 * through Objects.hash and reduces subcategories and goods to sums of their item hashes, recursing
 * through nested subcategories. isTheSame first checks identity and runtime class, then compares
 * the same fields, with the nested lists compared through those sums.
 */
package ru.welnonix.feature.menu.list

import java.util.Objects

import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishCategory
object CategoryDiffer {

    /**
     * Summing ignores order, so a reordered list gives the same value; the Int sum wraps on
     * overflow.
     */
    private fun getCategoriesHash(categories: List<IDishCategory>): Int =
        categories.map { categoryHash(it) }.sum()

    private fun getGoodsHash(goods: List<IDish>): Int =
        goods.map { DishHash.hash(it) }.sum()

    fun categoryHash(category: IDishCategory) = Objects.hash(
        category.id,
        category.categoryTitle,
        category.categoryColor,
        category.isClickable,
        category.isMandatory,
        category.timetable,
        category.restaurantTimetable,
        getCategoriesHash(category.subCategories),
        getGoodsHash(category.includedGoods),
    )

    fun isTheSame(category: IDishCategory, other: Any?): Boolean {
        when {
            category === other -> return true
            // Categories of different runtime classes are never the same, even if every field
            // matches.
            other == null || category::class != other::class -> return false
        }

        other as IDishCategory

        when {
            category.id != other.id -> return false
            category.isClickable != other.isClickable -> return false
            category.isMandatory != other.isMandatory -> return false
            category.categoryTitle != other.categoryTitle -> return false
            category.categoryColor != other.categoryColor -> return false
            category.timetable != other.timetable -> return false
            category.restaurantTimetable != other.restaurantTimetable -> return false
            // Nested lists are compared only by summed hashes, so two different lists with equal
            // sums pass as the same.
            getCategoriesHash(category.subCategories) != getCategoriesHash(other.subCategories) -> return false
            getGoodsHash(category.includedGoods) != getGoodsHash(other.includedGoods) -> return false
        }

        return true
    }
}
