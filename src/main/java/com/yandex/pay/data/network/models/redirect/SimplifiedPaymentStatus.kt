package com.yandex.pay.data.network.models.redirect

import kotlinx.serialization.Serializable

/**
 * Simplified status of an order or transaction.
 */
@Serializable
internal enum class SimplifiedPaymentStatus {
    /**
     * Order or transaction is pending
     */
    PENDING,

    /**
     * Order succeeded
     */
    SUCCESS,

    /**
     * Order or transaction finished with an error
     */
    FAILED,
}
