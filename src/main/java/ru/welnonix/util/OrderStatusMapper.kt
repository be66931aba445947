package ru.welnonix.util

import android.content.res.Resources
import orderstatus.StatusMapper
import ru.welnonix.model.api.api_interface.IMyOrder

/**
 * Icon, text and text colour of an order's status in the older order lists.
 */
object OrderStatusMapper {

    @JvmStatic
    fun getStatusInfo(resources: Resources, order: IMyOrder): StatusMapper.StatusInfo =
        StatusMapper.map(resources, order.orderStatus, order.isDelivery)
}
