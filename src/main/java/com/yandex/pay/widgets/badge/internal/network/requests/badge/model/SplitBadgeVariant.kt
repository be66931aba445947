/*
 * Enumerates the split badge variants, which kotlinx.serialization writes and reads as the
 * lowercase strings "detailed" and "simple".
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class SplitBadgeVariant {

    @SerialName(value = "detailed")
    DETAILED,

    @SerialName(value = "simple")
    SIMPLE
}
