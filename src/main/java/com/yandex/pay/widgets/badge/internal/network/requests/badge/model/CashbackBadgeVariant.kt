/*
 * Cashback badge layout variants, serialized through their @SerialName strings.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class CashbackBadgeVariant {
    /**
     * The wire name differs from the constant: "default" decodes to DETAILED and "compact" to
     * SIMPLE.
     */
    @SerialName("default")
    DETAILED,

    @SerialName("compact")
    SIMPLE,
}
