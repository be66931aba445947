/*
 * Common contract for cart entries; each one exposes only a local id.
 */
package ru.welnonix.domain.model.order.cart

import ru.welnonix.domain.model.common.LocalId

interface ICartCommonItem {
    val localId: LocalId
}
