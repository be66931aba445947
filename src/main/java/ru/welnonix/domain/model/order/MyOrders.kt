/*
 * Wraps a mutable list of IMyOrder items, built empty or by turning each JsonOrderResponse into a
 * MyOrder.
 */
package ru.welnonix.domain.model.order

import ru.welnonix.data.network.model.order.JsonOrderResponse

class MyOrders : IMyOrders {
    private val _myOrders : MutableList<IMyOrder>

    /**
     * Returns the backing list itself, so a later setMyOrders changes it in place.
     */
    override fun getMyOrders(): List<IMyOrder> = _myOrders
    override fun setMyOrders(myOrders: List<IMyOrder>) {
        _myOrders.clear()
        _myOrders.addAll(myOrders)
    }

    constructor(response : List<JsonOrderResponse>) {
        _myOrders = mutableListOf()
        if (response.isNotEmpty()) {
            for (item in response) {
                _myOrders.add(MyOrder(item))
            }
        }
    }

    constructor() {
        _myOrders = mutableListOf()
    }
}
