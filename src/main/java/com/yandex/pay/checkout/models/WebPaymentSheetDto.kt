/*
 * Serializable payment request: version, merchant id, currency and cart are required, while order
 * id, locale and metadata default to null.
 */
package com.yandex.pay.checkout.models

import kotlinx.serialization.Serializable

@Serializable
@Suppress("LongParameterList")
internal class WebPaymentSheetDto(
    val version: Int,
    val merchantId: String,
    val currencyCode: CurrencyCodeDto,
    val cart: WebCartDto,
    val orderId: String? = null,
    val locale: LocaleDto? = null,
    val metadata: String? = null,
)
