/*
 * Carries the merchant, currency and order amount, the amount as unparsed text, for a plans
 * request.
 */
package com.yandex.pay.base.core.models.split

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.MerchantId

data class SplitPlansRequest(
    val merchantId: MerchantId,
    val currencyCode: CurrencyCode,
    val orderAmount: String
)
