/*
 * Common contract for basket entries: every one exposes a local id.
 */
package ru.welnonix.domain.model.order.basket

import ru.welnonix.domain.model.common.ILocalId

interface IBasketCommonItem {
    val localId: ILocalId
}
