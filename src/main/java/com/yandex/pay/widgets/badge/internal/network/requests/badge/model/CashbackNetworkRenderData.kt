/*
 * Cashback badge render settings; toCacheKey uses this data class's generated toString(), which
 * lists all four fields, as the cache key.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

import kotlinx.serialization.Serializable

@Serializable
internal data class CashbackNetworkRenderData(
    val theme: BadgeTheme,
    val align: BadgeAlign,
    val color: CashbackBadgeColor,
    val variant: CashbackBadgeVariant,
) : NetworkRenderData
