/*
 * Keeps a mutable list of IMyOrder entries. The list starts empty, or it is filled by wrapping
 * each JsonOrderResponse in a MyOrder. Afterwards it changes through add or by replacing the whole
 * list.
 */
package ru.welnonix.model.api.api_impl

import ru.welnonix.model.api.api_impl.json_model.JsonOrderResponse
import ru.welnonix.model.api.api_interface.IMyOrder
import ru.welnonix.model.api.api_interface.IMyOrders
import ru.welnonix.util.CollectionUtils

class MyOrders : IMyOrders {
    private val orders: MutableList<IMyOrder>

    constructor() {
        orders = ArrayList()
    }

    /**
     * Responses are wrapped in the order they are given, so the list keeps the server's ordering.
     */
    constructor(response: List<JsonOrderResponse>) {
        orders = ArrayList<IMyOrder>()
        if (!CollectionUtils.isEmpty(response)) {
            for (jsonCheck in response) {
                orders.add(MyOrder(jsonCheck))
            }
        }
    }

    override fun add(index: Int, element: IMyOrder) {
        CollectionUtils.insert(orders, index, element)
    }

    /**
     * The getter hands out the backing list itself, so later add calls show through it. The setter
     * clears that list and copies the given entries in.
     */
    override var myOrders: List<IMyOrder>
        get() = orders
        set(myOrders) {
            this.orders.clear()

            this.orders.addAll(myOrders)
        }
}
