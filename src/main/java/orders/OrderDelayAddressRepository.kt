package orders

import orderinfo.RhOrderInfo

/**
 * The delivery orders running late, by address.
 */
interface OrderDelayAddressRepository {

    val localSource: LocalSource

    interface LocalSource {

        val delayedOrders: DelayedOrders
    }

    interface DelayedOrders {

        /**
         * Hands the late orders on to those who show them.
         */
        fun publish(orders: List<RhOrderInfo>)
    }
}
