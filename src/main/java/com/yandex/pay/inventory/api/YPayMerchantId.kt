package com.yandex.pay.inventory.api

/**
 * The merchant ID assigned to you by Yandex.Pay.
 *
 * @property value the merchant ID string.
 */
data class YPayMerchantId(
    val value: String,
)
