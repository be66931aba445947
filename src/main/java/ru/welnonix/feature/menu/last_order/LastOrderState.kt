/*
 * Lists the last-order block's states; only Pending and Visible carry the order, while the other
 * three carry nothing.
 */
package ru.welnonix.feature.menu.last_order

import ru.welnonix.domain.model.order.IMyOrder

internal sealed class LastOrderState {
    object Initial : LastOrderState()
    data class Pending(val lastOrder: IMyOrder) : LastOrderState()
    object Empty : LastOrderState()
    data class Visible(val lastOrder: IMyOrder) : LastOrderState()
    object Hidden : LastOrderState()
}
