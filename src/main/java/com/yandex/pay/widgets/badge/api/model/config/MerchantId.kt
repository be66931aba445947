package com.yandex.pay.widgets.badge.api.model.config

/**
 * Merchant ID in Yandex Pay system
 *
 * @property value the merchant ID string.
 */
public data class MerchantId(
    val value: String,
)
