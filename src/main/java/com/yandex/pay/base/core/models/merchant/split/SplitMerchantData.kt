package com.yandex.pay.base.core.models.merchant.split

/**
 * @property id the merchant's id in the split (pay in parts) service.
 */
internal data class SplitMerchantData(
    val id: String,
)
