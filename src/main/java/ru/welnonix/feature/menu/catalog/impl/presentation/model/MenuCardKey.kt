/*
 * A menu card key; data-class equality needs both the key string and the category to match.
 */
package ru.welnonix.feature.menu.catalog.impl.presentation.model

import kotlinx.parcelize.Parcelize

import ru.welnonix.feature.menu.catalog.api.presentation.card.model.MenuCardCategoryId

@Parcelize
data class MenuCardKey(
    override val key: String,
    val category: MenuCardCategoryId,
) : MenuItemKey(key)
