/*
 * Serializable request body sending a payment URL together with a discounts version.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetOrderByUrlRequestDto(
    @SerialName("payment_url")
    val paymentUrl: String,
    @SerialName("discounts_version")
    val discountVersion: String,
) {
    /**
     * Fixes discounts_version to "v1" so callers need only supply the payment URL.
     */
    constructor(paymentUrl: String) : this(paymentUrl, "v1")
}
