package ru.welnonix.model.api.api_interface

/**
 * Holds the user's orders in the application cache.
 */
interface IMyOrders {
    var myOrders: List<IMyOrder>
    /**
     * Inserts at the given position instead of appending, so callers control the order.
     */
    fun add(index: Int, element: IMyOrder)
}
