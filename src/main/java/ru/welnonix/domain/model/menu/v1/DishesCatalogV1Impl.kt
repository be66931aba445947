/*
 * Builds a dish catalog from a tree of JSON categories. The constructor walks the tree once, keeps
 * only top-level categories in a list, and records every category's dish ids in a map keyed by
 * category id, which later lookups read.
 */
package ru.welnonix.domain.model.menu.v1

import ru.welnonix.data.network.model.menu.catalog_v1.JsonCategoryV1
import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.config.IVersion
import ru.welnonix.domain.model.config.StringVersion

class DishesCatalogV1Impl(categories: List<JsonCategoryV1>?, hash: String?) : IDishesCatalogV1 {

    // Список категорий первого уровня
    private val catalogCategories: MutableList<IDishCategoryV1> = ArrayList()

    // Карта идентификаторов блюд по категориям
    private val dishesInCategoryMap: MutableMap<Long, List<LongId>> = HashMap()

    // Версия меню
    override var version: IVersion = StringVersion(hash ?: "")

    init {
        prepareIGoodCategories(categories ?: listOf(), true)
    }

    // Заполнение списка категорий и карты идентификаторов блюд
    private fun prepareIGoodCategories(categories: List<JsonCategoryV1>, isRootCategories: Boolean) {
        for (jsonCategory in categories) {
            val category: IDishCategoryV1 = GeneralDishCategoryV1(jsonCategory)

            // Nested categories go only into the map, not into the top-level list.
            if (isRootCategories) {
                catalogCategories.add(category)
            }

            val id = category.id
            val dishes = jsonCategory.dishes?.map { LongId(it) } ?: listOf()
            // A repeated category id overwrites the earlier entry, and a category without dishes
            // maps to an empty list.
            dishesInCategoryMap[id] = dishes
            jsonCategory.categories?.let {
                prepareIGoodCategories(it, false)
            }
        }
    }

    override val categories: List<IDishCategoryV1>
        get() {
        // Returns a copy, so callers cannot change the internal list.
        return catalogCategories.toList()
    }

    override fun getGoodsByCategory(categoryId: Long): List<LongId> {
        return dishesInCategoryMap[categoryId] ?: listOf()
    }
}
