/*
 * Immutable details of a payment URL: order token, merchant, long and return URLs, and order
 * statuses.
 */
package com.yandex.pay.domain.models

import com.yandex.pay.data.network.pay.models.redirect.SimplifiedPaymentStatus

internal data class PaymentUrlMetaInfo(
    val orderToken: String,
    val merchantId: String,
    val longUrl: String,
    val returnUrl: String?,
    val orderStatus: SimplifiedPaymentStatus,
    val lastTransactionStatus: SimplifiedPaymentStatus? = null,
)
