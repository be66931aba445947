package com.yandex.pay.base.core.models.order

/**
 * @property paymentUrl the payment link the merchant gave.
 */
internal data class OrderByUrlParams(
    val paymentUrl: String,
)
