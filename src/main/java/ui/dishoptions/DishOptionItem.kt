/*
 * Holds one dish option: the dish, optional dish info and a text flag.
 */
package ui.dishoptions

import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo

data class DishOptionItem(
    val dish: IDish,
    val dishInfo: IDishInfo? = null,
    val isNewComboText: Boolean
)
