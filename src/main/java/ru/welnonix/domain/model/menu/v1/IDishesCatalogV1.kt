package ru.welnonix.domain.model.menu.v1

import ru.welnonix.model.api.api_impl.LongId
import ru.welnonix.domain.model.config.IVersion

/**
 * интерфейс для работы с меню
 */

interface IDishesCatalogV1 {
    /**
     * список всех категорий меню
     */
    val categories: List<IDishCategoryV1>

    /**
     * полный список всех товаров категории по ID категории
     */
    fun getGoodsByCategory(categoryId: Long): List<LongId>

    /**
     * версия меню
     */
    val version: IVersion
}
