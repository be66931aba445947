package com.yandex.pay.core.network.models

import com.yandex.pay.core.network.models.paymentsheet.PaymentMethodType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents payment method
 */
@Serializable
internal class PaymentMethodDto(
    @SerialName("method_type") val methodType: PaymentMethodType
)
