package tracking

import orderinfo.RhOrderInfo

/**
 * Follows which delivery orders run late.
 */
interface DelayedOrderTracker {

    /**
     * The orders with repeats of one order left out; the same list when there are none.
     */
    fun eliminateIdenticalInstances(orders: List<RhOrderInfo>): List<RhOrderInfo>
}
