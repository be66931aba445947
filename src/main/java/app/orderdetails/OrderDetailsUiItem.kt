/*
 * Groups the order-sum, delivery and service-fee lines shown in order details.
 */
package app.orderdetails

data class OrderDetailsUiItem(
    val orderSumLine: OrderDetailsUiItemLine,
    val deliveryLine: OrderDetailsUiItemLine,
    val serviceFeeLine: OrderDetailsUiItemLine
)
