/*
 * Query payload for the badge endpoint. SerialName annotations set the snake_case wire keys, and
 * amount is sent as the string given, with no numeric formatting.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge

import com.yandex.pay.widgets.badge.api.model.CurrencyCode
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.NetworkRenderData

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class GetBadgeRequestDto(
    val type: BadgeType,
    @SerialName("merchant_id") val merchantId: String,
    val amount: String,
    val currency: CurrencyCode,
    @SerialName("render_data") val networkRenderData: NetworkRenderData,
)
