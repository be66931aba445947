/*
 * Turns the way a customer receives an order, taken from any of three domain models, into one
 * shared analytics key. The same choice therefore gets the same key whether it comes from a
 * delivery type, a pickup type or a take-out option.
 */
package analytics.screen

import ru.welnonix.domain.model.cartV2_take_out.TakeOutOption
import ru.welnonix.domain.model.order.DeliveryOrderType
import ru.welnonix.domain.model.order.OrderPackingType
import ru.welnonix.domain.model.order.OrderPickupType

/**
 * Mappers from domain order types (or [Pair]s of them with the packing type)
 * to analytics ordering keys. Types without a key map to null.
 */
fun Pair<DeliveryOrderType, OrderPackingType>.keyForDeliveryPacking() = when (first) {
    // Packing only splits the restaurant and to-table cases. The inner when has no else branch, so
    // adding a packing type stops compilation until it gets a key.
    DeliveryOrderType.RESTAURANT -> when (second) {
        OrderPackingType.TRAY -> OrderKey.TRAY.key
        OrderPackingType.BAG -> OrderKey.BAG.key
    }
    DeliveryOrderType.KING_DRIVE -> OrderKey.KING_DRIVE.key
    DeliveryOrderType.KING_DRIVE_PARKING -> OrderKey.PARKING.key
    DeliveryOrderType.RESTAURANT_TO_TABLE -> when (second) {
        OrderPackingType.TRAY -> OrderKey.TO_TABLE_TRAY.key
        OrderPackingType.BAG -> OrderKey.TO_TABLE_BAG.key
    }
    else -> null
}

fun Pair<OrderPickupType, OrderPackingType>.keyForPickupPacking(): Any? {
    val (pickupType, packingType) = this
    // Mirrors the delivery mapper case for case. For example, (TO_THE_TABLE, BAG) gives the same
    // to-table bag key as (RESTAURANT_TO_TABLE, BAG).
    return when (pickupType) {
        OrderPickupType.RESTAURANT -> when (packingType) {
            OrderPackingType.TRAY -> OrderKey.TRAY.key
            OrderPackingType.BAG -> OrderKey.BAG.key
        }
        OrderPickupType.KING_DRIVE -> OrderKey.KING_DRIVE.key
        OrderPickupType.TO_THE_PARKING -> OrderKey.PARKING.key
        OrderPickupType.TO_THE_TABLE -> when (packingType) {
            OrderPackingType.TRAY -> OrderKey.TO_TABLE_TRAY.key
            OrderPackingType.BAG -> OrderKey.TO_TABLE_BAG.key
        }
        else -> null
    }
}

/**
 * With no else branch, every take-out subtype must be matched here, and there is no null branch.
 */
fun TakeOutOption.keyForTakeOutOption() = when (this) {
    is TakeOutOption.Restaurant.Tray -> OrderKey.TRAY.key
    is TakeOutOption.Restaurant.Bag -> OrderKey.BAG.key
    is TakeOutOption.Table.Tray -> OrderKey.TO_TABLE_TRAY.key
    is TakeOutOption.Table.Bag -> OrderKey.TO_TABLE_BAG.key
    is TakeOutOption.Parking -> OrderKey.PARKING.key
    is TakeOutOption.KingDrive -> OrderKey.KING_DRIVE.key
}
