/*
 * Pairs a dish with its info, which may be null.
 */
package ru.welnonix.domain.model.menu.dish_details

import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.model.api.api_interface.IDishInfo

data class FullDish(
    val dish: IDish,
    val dishInfo: IDishInfo?
)
