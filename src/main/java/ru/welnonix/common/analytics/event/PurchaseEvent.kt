/*
 * Builds purchase events for an order. Each nested subclass only chooses the event name. The
 * shared init fills price, revenue, dish ids, order id, order type and currency from the given
 * order, so all five variants carry the same parameters.
 */
package ru.welnonix.common.analytics.event

import ru.welnonix.domain.model.menu.IDish
import ru.welnonix.domain.model.order.IMyOrder
import ru.welnonix.domain.model.order.OrderPickupType

sealed class PurchaseEvent(eventName: String, order: IMyOrder) :
    AnalyticsEvent(eventName) {

    init {
        val price = order.price.actualPriceAsString
        // Public ids are joined with the default ", " separator, so dishes with ids 12 and 34 give
        // "12, 34".
        val contentIds = order.goods.joinToString(transform = ::dishPublicIdText)

        put("af_price", price)
        // Revenue gets the same actual price string as price.
        put("af_revenue", price)
        put("af_content_id", contentIds)
        put("af_order_id", order.id)
        put("af_content_type", orderTypeName(order))
        put("af_currency", "RUB")
        put("src", "")
    }

    class DeliveryPurchaseEvent(order: IMyOrder) :
        PurchaseEvent("af_purchase_delivery", order)

    class PickupPurchaseEvent(order: IMyOrder) :
        PurchaseEvent("af_purchase_pickup", order)

    class GenericPurchaseEvent(order: IMyOrder) :
        PurchaseEvent("af_purchase", order)

    class AppPurchaseEvent(order: IMyOrder) :
        PurchaseEvent(
            "af_purchase_prilozheniye",
            order
        )

    class DriveAppPurchaseEvent(order: IMyOrder) :
        PurchaseEvent(
            "af_purchase_drive_app",
            order
        )

    /**
     * Delivery is checked first, so a delivery order is labelled "delivery" whatever its pickup
     * type. Any pickup value not matched below falls through to "prilozheniye".
     */
    private fun orderTypeName(order: IMyOrder): String = when {
        order.isDelivery -> "delivery"
        order.orderPickup == OrderPickupType.TO_THE_PARKING -> "pickup"
        order.orderPickup == OrderPickupType.KING_DRIVE -> "drive app"
        order.orderPickup == OrderPickupType.TO_THE_TABLE -> "k-stolu"
        else -> "prilozheniye"
    }

    companion object {
        private fun dishPublicIdText(dish: IDish) = dish.publicId.value.toString()
    }
}
