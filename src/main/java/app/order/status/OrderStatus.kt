package app.order.status

/**
 * Progress of an order as the courier map and its status bar show it.
 */
enum class OrderStatus {
    CONFIRMED,
    COOKING,
    DELIVERY,
    DONE,
    CANCELED,
    CANCELED_BY_TIMEOUT,
    UNKNOWN
}
