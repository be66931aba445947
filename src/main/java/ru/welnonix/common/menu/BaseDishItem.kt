package ru.welnonix.common.menu

import ru.welnonix.model.api.api_interface.IDish

/**
 * A dish row of the menu with how many of it are in the basket.
 */
open class BaseDishItem(open val dish: IDish, var quantity: Int)
