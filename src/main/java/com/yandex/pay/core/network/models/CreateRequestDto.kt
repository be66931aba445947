/*
 * Describes the body of an order-creation request and maps its properties to snake_case JSON keys;
 * merchant, currency, cart, payment method and amount must be given, while the rest may stay null.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.core.network.models.renderdetails.EncryptedToken
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The order amount is kept as a string, and the encrypted token uses the one-letter key t.
 */
@Serializable
internal class CreateRequestDto(
    @SerialName("merchant_id") public val merchantId: String,
    @SerialName("currency_code") public val currencyCode: CurrencyCodeDto,
    public val cart: CartDto,
    @SerialName("payment_method") public val paymentMethod: PaymentMethodDto,
    @SerialName("order_amount") public val orderAmount: String,
    @SerialName("t") public val encryptedToken: EncryptedToken? = null,
    @SerialName("billing_contact") public val billingContact: ContactDto? = null,
    public val metadata: String? = null,
)
