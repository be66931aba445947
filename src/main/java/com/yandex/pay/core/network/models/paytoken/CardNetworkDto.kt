/*
 * Serializable enum of card networks, each encoded and decoded by its exact constant name.
 */
package com.yandex.pay.core.network.models.paytoken

import kotlinx.serialization.Serializable

@Serializable
internal enum class CardNetworkDto {
    AMEX,
    DISCOVER,
    JCB,
    MASTERCARD,
    VISA,
    MIR,
    UNIONPAY,
    UZCARD,
    MAESTRO,
    VISAELECTRON,
    HUMOCARD,
    /**
     * UNKNOWN is an ordinary named constant here, not a fallback the enum applies on its own.
     */
    UNKNOWN
}
