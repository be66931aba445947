package ui.dishoptions

import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.menu.IDishInfo

/**
 * Data class equality covers all three fields, including a null dishInfo.
 */
data class DishOptionItem(
    val dish: IDish,
    val dishInfo: IDishInfo? = null,
    val isNewComboText: Boolean
)
