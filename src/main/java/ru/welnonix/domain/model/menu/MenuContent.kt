/*
 * Bundles the loaded dish categories with promo info as one menu content state.
 */
package ru.welnonix.domain.model.menu

import ru.welnonix.domain.model.menu.promo.MenuPromosInfo

data class MenuContent(
    val categories: List<IDishCategory>,
    val promos: MenuPromosInfo
) : MenuContentState
