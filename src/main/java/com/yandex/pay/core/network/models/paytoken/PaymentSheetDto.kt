/*
 * Holds a payment sheet for kotlinx.serialization: country, currency, merchant, order, payment
 * methods and a version, all required since none has a default.
 */
package com.yandex.pay.core.network.models.paytoken

import com.yandex.pay.core.network.models.MerchantDataDto
import com.yandex.pay.core.network.models.api.CountryCodeDto
import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Unannotated properties keep their Kotlin names as JSON keys.
 */
@Serializable
internal data class PaymentSheetDto(
    @SerialName("country_code")
    val countryCode: CountryCodeDto,
    @SerialName("currency_code")
    val currencyCode: CurrencyCodeDto,
    val merchant: MerchantDataDto,
    val order: OrderDto,
    @SerialName("payment_methods")
    val paymentMethods: List<PaymentMethodDto>,
    val version: Int,
)
