/*
 * Converts the public cashback badge color and variant enums into their network request
 * counterparts, matching each constant to the one of the same name. Both functions use exhaustive
 * when expressions, so adding a constant to either public enum fails compilation until a mapping
 * is added here.
 */
package com.yandex.pay.widgets.badge.internal.network.mapping

import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.CashbackBadgeColor
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.CashbackBadgeVariant
import com.yandex.pay.widgets.badge.api.model.renderdata.CashbackBadgeColor as RenderDataCashbackBadgeColor
import com.yandex.pay.widgets.badge.api.model.renderdata.CashbackBadgeVariant as RenderDataCashbackBadgeVariant

internal fun RenderDataCashbackBadgeColor.toNetworkCashbackBadgeColor(): CashbackBadgeColor {
    return when (this) {
        RenderDataCashbackBadgeColor.GREY -> CashbackBadgeColor.GREY
        RenderDataCashbackBadgeColor.PRIMARY -> CashbackBadgeColor.PRIMARY
        RenderDataCashbackBadgeColor.TRANSPARENT -> CashbackBadgeColor.TRANSPARENT
    }
}

internal fun RenderDataCashbackBadgeVariant.toNetworkCashbackBadgeVariant(): CashbackBadgeVariant {
    return when (this) {
        RenderDataCashbackBadgeVariant.DETAILED -> CashbackBadgeVariant.DETAILED
        RenderDataCashbackBadgeVariant.SIMPLE -> CashbackBadgeVariant.SIMPLE
    }
}
