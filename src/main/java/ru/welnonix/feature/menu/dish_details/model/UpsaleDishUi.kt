/*
 * Models an upsale dish with price, current count and its maximum.
 */
package ru.welnonix.feature.menu.dish_details.model

import ru.welnonix.domain.model.common.IId
import ru.welnonix.model.api.api_interface.IPrice
data class UpsaleDishUi(
    val id: IId,
    val name: String,
    val imageUrl: String,
    val price: IPrice,
    val count: Int,
    val maxCount: Int,
) {
    /**
     * Declared in the body, so it is excluded from `equals`/`hashCode`. It is recomputed on each
     * read. For example, count 3 and maxCount 3 gives true.
     */
    val isMaxCountReached: Boolean
        get() = count >= maxCount
}
