/*
 * Pairs a payment sheet with a merchant origin.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing origin decodes as null.
 */
@Serializable
internal data class ValidatePaymentSheetDto(
    @SerialName("merchant_origin")
    val merchantOrigin: String? = null,
    val sheet: PaymentSheetDto,
)
