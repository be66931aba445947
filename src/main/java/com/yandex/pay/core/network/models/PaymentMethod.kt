/*
 * Holds one serialized payment method; only method_type is required, while card_last4 and
 * card_network decode to null when their keys are absent.
 */
package com.yandex.pay.core.network.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
public data class PaymentMethod(
    @SerialName("method_type")
    val methodType: String,
    @SerialName("card_last4")
    val cardLast4: String? = null,
    @SerialName("card_network")
    val cardNetwork: String? = null,
)
