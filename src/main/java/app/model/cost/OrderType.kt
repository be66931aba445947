/*
 * Closed set of order kinds: delivery, restaurant, or none.
 */
package app.model.cost

sealed class OrderType() {
    data object Delivery : OrderType()
    data object Restaurant : OrderType()
    data object None : OrderType()
}
