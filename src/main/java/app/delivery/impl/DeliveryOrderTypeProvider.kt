/*
 * Returns the last delivery type saved in local state, but only while that save is recent.
 * DeliveryOrderTypeSaver writes the type and its timestamp together.
 */
package app.delivery.impl

import ru.welnonix.data.network.source.DeliveryStateLocalDataSource
import ru.welnonix.domain.model.order.DeliveryOrderType
import usecase.DeliveryStateStore

class DeliveryOrderTypeProvider constructor(
    private val deliveryStateDataSource: DeliveryStateLocalDataSource
) : DeliveryStateStore {
    override fun invoke(): DeliveryOrderType? = getRecentDeliveryType()

    private fun getRecentDeliveryType(): DeliveryOrderType? {
        val lastOrderType = deliveryStateDataSource.lastDeliveryType
        val saveTimeStamp = deliveryStateDataSource.saveTimeStamp

        // Only an age strictly above 180000 ms yields null. A save made 200000 ms ago returns
        // null, while one made exactly 180000 ms ago still returns the type.
        return if (System.currentTimeMillis() - saveTimeStamp > DEFAULT_DELIVERY_STATE_LIMIT) {
            null
        } else {
            lastOrderType
        }
    }

    private companion object {
        // Three minutes, in milliseconds
        private const val DEFAULT_DELIVERY_STATE_LIMIT = 180_000L
    }
}
