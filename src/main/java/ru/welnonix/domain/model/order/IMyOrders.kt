package ru.welnonix.domain.model.order

/**
 * One page of the user's orders as the app caches it.
 */
interface IMyOrders {
    fun getMyOrders(): List<IMyOrder>
    fun setMyOrders(myOrders: List<IMyOrder>)
}
