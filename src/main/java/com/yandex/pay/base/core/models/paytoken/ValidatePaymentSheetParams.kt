package com.yandex.pay.base.core.models.paytoken

import com.yandex.pay.base.api.MerchantData
import com.yandex.pay.base.api.token.TokenData

/**
 * The merchant's token request as the backend validates it; the origin is the bare string of
 * MerchantOrigin and may be null.
 */
data class ValidatePaymentSheetParams(
    val merchantOrigin: String?,
    val merchantData: MerchantData,
    val tokenData: TokenData,
)
