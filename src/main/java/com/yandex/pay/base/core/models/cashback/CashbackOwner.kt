/*
 * Groups merchant, optional card, total and currency; compares by reference, not as a data class.
 */
package com.yandex.pay.base.core.models.cashback

import com.yandex.pay.base.api.CurrencyCode
import com.yandex.pay.base.api.MerchantId

class CashbackOwner(
    val merchantId: MerchantId,
    val cardId: String?,
    val total: String,
    val currencyCode: CurrencyCode,
)
