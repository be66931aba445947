/*
 * Carries one dish search hit with a price flag plus a span start and size.
 */
package ru.welnonix.domain.model.menu.search

import ru.welnonix.domain.model.menu.IDish

data class SearchDishItem(
    val dish: IDish,
    val isDefaultPrice: Boolean,
    val spanStartIndex: Int,
    val spanSize: Int
) : SearchResultItem()
