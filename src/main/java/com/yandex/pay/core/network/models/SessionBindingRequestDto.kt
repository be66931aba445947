/*
 * Request body pairing a payment method type with the list of displayed discounts, serialized
 * under snake_case JSON keys.
 */
package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The SerialName keys fix the JSON field names, so renaming these Kotlin properties leaves the
 * wire format unchanged.
 */
@Serializable
internal data class SessionBindingRequestDto(
    @SerialName("payment_method_type") val paymentMethod: PaymentMethodType,
    @SerialName("displayed_discounts") val discountSlugList: List<DiscountSlugDto>
)
