/*
 * Converts the public split badge color and variant enums into their network request counterparts,
 * mapping each constant to the one of the same name. Because the when expressions are exhaustive,
 * any new public constant causes a compile error here until it is given a network mapping.
 */
package com.yandex.pay.widgets.badge.internal.network.mapping

import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.SplitBadgeColor
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.SplitBadgeVariant
import com.yandex.pay.widgets.badge.api.model.renderdata.SplitBadgeColor as RenderDataSplitBadgeColor
import com.yandex.pay.widgets.badge.api.model.renderdata.SplitBadgeVariant as RenderDataSplitBadgeVariant

internal fun RenderDataSplitBadgeColor.toNetworkSplitBadgeColor(): SplitBadgeColor {
    return when (this) {
        RenderDataSplitBadgeColor.GREEN -> SplitBadgeColor.GREEN
        RenderDataSplitBadgeColor.PRIMARY -> SplitBadgeColor.PRIMARY
        RenderDataSplitBadgeColor.GREY -> SplitBadgeColor.GREY
        RenderDataSplitBadgeColor.TRANSPARENT -> SplitBadgeColor.TRANSPARENT
    }
}

internal fun RenderDataSplitBadgeVariant.toNetworkSplitBadgeVariant(): SplitBadgeVariant {
    return when (this) {
        RenderDataSplitBadgeVariant.SIMPLE -> SplitBadgeVariant.SIMPLE
        RenderDataSplitBadgeVariant.DETAILED -> SplitBadgeVariant.DETAILED
    }
}
