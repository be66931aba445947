/*
 * Holds the delivery, payment-method and total service fees as nullable raw longs, and exposes
 * each one as an IPrice.
 */
package ru.welnonix.domain.model

import ru.welnonix.model.api.api_impl.GeneralPrice
import ru.welnonix.model.api.api_interface.IPrice

data class CartServiceFeeBundle(
    private val deliveryServiceFeeLong: Long? = 0,
    private val paymentMethodServiceFeeLong: Long? = 0,
    private val totalServiceFeeLong: Long? = 0,
) {
    /**
     * Each read builds a new GeneralPrice and passes the raw long to it unchanged, even when it is
     * null.
     */
    val deliveryServiceFee: IPrice get() = GeneralPrice(deliveryServiceFeeLong)
    val paymentMethodServiceFee: IPrice get() = GeneralPrice(paymentMethodServiceFeeLong)
    val totalServiceFee: IPrice get() = GeneralPrice(totalServiceFeeLong)

    companion object {
        val EMPTY = CartServiceFeeBundle()
    }
}
