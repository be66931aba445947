package com.yandex.pay.core.network.models.session

/**
 * Origin of the merchant's site the payment comes from, as "https://shop.example".
 */
@JvmInline
value class MerchantOrigin(val value: String)
