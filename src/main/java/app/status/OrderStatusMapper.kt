package app.status

import ru.welnonix.model.api.api_interface.OrderStatusType

object OrderStatusMapper {

    /**
     * The order status as analytics names it; statuses the user never sees as such give UNKNOWN.
     */
    fun map(orderStatusType: OrderStatusType?): OrderStatus =
        when (orderStatusType) {
            OrderStatusType.CREATED, OrderStatusType.CREATED_PAYMENT -> OrderStatus.PROCESSING
            OrderStatusType.SENT, OrderStatusType.COOKING -> OrderStatus.COOKING
            OrderStatusType.DELIVERING -> OrderStatus.DELIVERING
            OrderStatusType.TAKEN, OrderStatusType.SUCCESS_CLOSE -> OrderStatus.DELIVERED
            else -> OrderStatus.UNKNOWN
        }
}
