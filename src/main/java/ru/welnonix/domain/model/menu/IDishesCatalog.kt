/*
 * Contract for a versioned dish catalog that lists categories and returns the dishes of one
 * category.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.domain.model.config.IVersion

interface IDishesCatalog {

    val version: IVersion

    val categories: List<IDishCategory>

    fun getGoodsByCategory(categoryId: Long?): List<IDish>
}
