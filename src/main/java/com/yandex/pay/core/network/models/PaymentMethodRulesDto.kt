/*
 * Carries the payment method names read from the required JSON key available into
 * availablePaymentMethods.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PaymentMethodRulesDto(
    @SerialName("available")
    val availablePaymentMethods: List<String>,
)
