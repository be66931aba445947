package com.yandex.pay.base.core.models.merchant

import com.yandex.pay.base.api.MerchantId

/**
 * Data class for request response for merchant id
 */
data class MerchantIdRequestResponse(
    val merchantId: MerchantId,
    val fullPaymentUrl: String,
    val orderToken: String,
)
