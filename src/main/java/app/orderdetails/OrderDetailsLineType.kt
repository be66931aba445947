package app.orderdetails

/**
 * Which line of the cart's order details a line is: the order sum, the delivery or the service
 * fee; UNKNOWN until set.
 */
enum class OrderDetailsLineType {
    UNKNOWN,
    ORDER_SUM,
    DELIVERY,
    SERVICE_FEE,
}
