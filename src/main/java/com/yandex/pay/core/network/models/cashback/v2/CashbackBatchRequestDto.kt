/*
 * A kotlinx-serializable request body with a required usage flag and an optional checkout sheet.
 */
package com.yandex.pay.core.network.models.cashback.v2

import com.yandex.pay.core.network.models.cashback.CheckoutSheet
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The checkout_sheet key may be absent when decoding and then becomes null.
 */
@Serializable
internal data class CashbackBatchRequestDto(
    @SerialName("checkout_sheet") val checkoutSheet: CheckoutSheet? = null,
    val usage: Boolean,
)
