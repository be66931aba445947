/*
 * Carries the available payment methods as plain strings, serialized under the JSON key
 * "available".
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class PaymentMethodRules(
    @SerialName("available")
    val availablePaymentMethods: List<String>
)
