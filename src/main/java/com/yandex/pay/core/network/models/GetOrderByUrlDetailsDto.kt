/*
 * Holds order details decoded with kotlinx.serialization, where @SerialName maps snake_case JSON
 * keys to camelCase properties, while cart, metadata, discounts and features use their property
 * names as keys.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.api.CurrencyCodeDto
import com.yandex.pay.core.network.models.metadata.Metadata
import com.yandex.pay.core.network.models.order.CheckoutOrderId
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Decoding fails if the payment method rules, order id, checkout order id, cart or currency code
 * are missing, since they have no defaults. When absent, the nullable fields become null and
 * isPrepayment becomes false.
 */
@Serializable
internal data class GetOrderByUrlDetailsDto(
    @SerialName("payment_method_rules")
    val paymentMethodRules: PaymentMethodRulesDto,

    @SerialName("order_id")
    val orderId: String,

    @SerialName("payment_method")
    val paymentMethod: PaymentMethod? = null,

    @SerialName("checkout_order_id")
    val checkoutOrderId: CheckoutOrderId,

    val cart: CartDto,

    @SerialName("currency_code")
    val currencyCode: CurrencyCodeDto,

    val metadata: Metadata? = null,

    @SerialName("required_fields")
    val requiredFields: RequiredFieldsDto? = null,

    val discounts: DiscountsDto? = null,

    @SerialName("is_prepayment")
    val isPrepayment: Boolean = false,

    val features: FeaturesDto? = null,
)
