/*
 * Holds a delivery address, an optional comment, a courier phone and optional delivery time bounds
 * in minutes.
 */
package ru.welnonix.model.api.api_impl

data class DeliveryData(
    var userDeliveryAddress: UserDeliveryAddress,
    var comment: String?,
    var courierPhone: String = "",
    var minDeliveryTimeMin: Int? = null,
    var maxDeliveryTimeMin: Int? = null,
) {
    /**
     * True only when both bounds are set; a single bound, such as only min set, gives false.
     */
    fun hasMinAndMaxDeliveryTimes(): Boolean = minDeliveryTimeMin != null && maxDeliveryTimeMin != null
}
