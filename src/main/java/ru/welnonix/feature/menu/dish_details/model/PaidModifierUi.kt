/*
 * Models a priced modifier with optional group, current count and a precomputed limit flag.
 */
package ru.welnonix.feature.menu.dish_details.model

import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IPrice
data class PaidModifierUi(
    val id: IId,
    val groupId: IId?,
    val name: String,
    val imageUrl: String,
    val price: IPrice,
    val count: Int,
    val isMaxLimitReached: Boolean,
)
