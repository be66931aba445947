/*
 * Lists payment method types for serialization; CARD is the only value.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.Serializable

@Serializable
internal enum class PaymentMethodTypeDto {
    CARD,
}
