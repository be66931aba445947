/*
 * Converts the public badge alignment and theme into their network request forms. Alignment maps
 * name for name. The theme also needs a Context, because the SYSTEM choice is resolved to a
 * concrete dark or light value from the device configuration at call time.
 */
package com.yandex.pay.widgets.badge.internal.network.mapping

import android.content.Context
import android.content.res.Configuration.UI_MODE_NIGHT_MASK
import android.content.res.Configuration.UI_MODE_NIGHT_YES

import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.BadgeAlign
import com.yandex.pay.widgets.badge.internal.network.requests.badge.model.BadgeTheme
import com.yandex.pay.widgets.badge.api.model.renderdata.BadgeAlign as RenderDataBadgeAlign
import com.yandex.pay.widgets.badge.api.model.renderdata.BadgeTheme as RenderDataBadgeTheme

internal fun RenderDataBadgeAlign.toNetworkBadgeAlign(): BadgeAlign {
    return when (this) {
        RenderDataBadgeAlign.CENTER -> BadgeAlign.CENTER
        RenderDataBadgeAlign.LEFT -> BadgeAlign.LEFT
        RenderDataBadgeAlign.RIGHT -> BadgeAlign.RIGHT
    }
}

internal fun RenderDataBadgeTheme.toNetworkBadgeTheme(context: Context): BadgeTheme {
    return when (this) {
        RenderDataBadgeTheme.DARK -> BadgeTheme.DARK
        RenderDataBadgeTheme.LIGHT -> BadgeTheme.LIGHT
        RenderDataBadgeTheme.SYSTEM -> {
            val uiMode = context.resources.configuration.uiMode
            // Masking keeps only the night bits of uiMode. For example, NIGHT_NO and
            // NIGHT_UNDEFINED both fall through to LIGHT, and only NIGHT_YES gives DARK.
            val systemMode = UI_MODE_NIGHT_MASK and uiMode
            if (systemMode == UI_MODE_NIGHT_YES) {
                BadgeTheme.DARK
            } else {
                BadgeTheme.LIGHT
            }
        }
    }
}
