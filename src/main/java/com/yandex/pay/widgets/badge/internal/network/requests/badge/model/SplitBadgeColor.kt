/*
 * Colors a split badge can request, serialized via @SerialName; GREEN is the only one
 * CashbackBadgeColor lacks.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class SplitBadgeColor {
    @SerialName("primary")
    PRIMARY,

    @SerialName("green")
    GREEN,

    @SerialName("grey")
    GREY,

    @SerialName("transparent")
    TRANSPARENT,
}
