/*
 * Holds the decoded JSON for a payment URL's meta info, and the two trailing fields may be missing
 * from the payload, in which case they default to null.
 */
package com.yandex.pay.data.network.pay.models.redirect

/**
 * The simplified_status key decodes to orderStatus, and simplified_current_status decodes to
 * lastTransactionStatus.
 */
@kotlinx.serialization.Serializable
internal data class PaymentUrlMetaInfoResponseDto(
    @kotlinx.serialization.SerialName("order_token")
    val orderToken: String,
    @kotlinx.serialization.SerialName("merchant_id")
    val merchantId: String,
    @kotlinx.serialization.SerialName("full_payment_url")
    val longUrl: String,
    @kotlinx.serialization.SerialName("simplified_status")
    val orderStatus: SimplifiedPaymentStatus,
    @kotlinx.serialization.SerialName("simplified_current_status")
    val lastTransactionStatus: SimplifiedPaymentStatus? = null,
    @kotlinx.serialization.SerialName("return_url")
    val returnUrl: String? = null,
)
