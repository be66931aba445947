/*
 * Holds one dish option row: the dish, its added price and flags.
 */
package app.menu.option

import ru.welnonix.domain.model.menu.IDish

data class SelectableDishOptionUi(
    val dish: IDish,
    val addedPrice: Long,
    val isSelected: Boolean,
    val isNewComboText: Boolean
)
