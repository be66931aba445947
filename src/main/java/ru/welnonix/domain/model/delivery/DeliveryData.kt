/*
 * Delivery details for an address; courier phone defaults to empty, times to null, lateness to
 * false.
 */
package ru.welnonix.domain.model.delivery

import ru.welnonix.model.api.api_impl.UserDeliveryAddress

data class DeliveryData(
    val userDeliveryAddress: UserDeliveryAddress?,
    val courierPhone: String = "",
    val minDeliveryTimeMin: Int? = null,
    val maxDeliveryTimeMin: Int? = null,
    val isLate: Boolean = false,
)
