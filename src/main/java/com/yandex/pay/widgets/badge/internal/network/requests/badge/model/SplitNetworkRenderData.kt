/*
 * Combines theme, alignment, color and variant into one serializable render payload that
 * implements NetworkRenderData for split badges.
 */
package com.yandex.pay.widgets.badge.internal.network.requests.badge.model

import kotlinx.serialization.Serializable

@Serializable
internal data class SplitNetworkRenderData(
    val theme: BadgeTheme,
    val align: BadgeAlign,
    val color: SplitBadgeColor,
    val variant: SplitBadgeVariant
) : NetworkRenderData
