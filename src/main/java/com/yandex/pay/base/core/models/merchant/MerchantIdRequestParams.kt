package com.yandex.pay.base.core.models.merchant

/**
 * @property url the payment link whose merchant is looked up.
 */
internal data class MerchantIdRequestParams(
    val url: String,
)
