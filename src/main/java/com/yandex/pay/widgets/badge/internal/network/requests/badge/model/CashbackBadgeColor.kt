/*
 * Colors a cashback badge can request; the @SerialName is the wire value, so renaming a constant
 * changes only MetricaMapper output.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class CashbackBadgeColor {
    @SerialName("primary")
    PRIMARY,

    @SerialName("grey")
    GREY,

    @SerialName("transparent")
    TRANSPARENT,
}
