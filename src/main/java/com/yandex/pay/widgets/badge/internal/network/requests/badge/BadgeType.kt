/*
 * Badge kinds a request can ask for, sent on the wire as "bnpl" or "cashback".
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class BadgeType {
    @SerialName("bnpl") BNPL,
    @SerialName("cashback") CASHBACK,
}
