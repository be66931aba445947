package ru.welnonix.common.menu

import ru.welnonix.model.api.api_interface.IDishCategory

/**
 * A dish category of the menu with its dishes.
 */
data class GoodCategoryBlock(val category: IDishCategory) : MenuBlock(0)
