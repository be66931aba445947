package ru.welnonix.common.ui.compose.theme.component

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp
import ui.kit.theme.UiKitSpacings

private var spacings: UiKitSpacings? = null

/**
 * Built once and then reused, like the other UI kit values.
 */
val uiKitSpacings: UiKitSpacings
    get() {
        var thisSpacings = spacings
        if (thisSpacings == null) {
            thisSpacings = createUiKitSpacings()
            spacings = thisSpacings
        }
        return thisSpacings
    }

/**
 * Null outside UiKitTheme, so callers must handle a missing provider.
 */
val LocalUiKitSpacing = staticCompositionLocalOf<UiKitSpacings?> { null }

private fun createUiKitSpacings(): UiKitSpacings {
    return UiKitSpacings(
        xxSmall = 2.dp,
        xSmall = 4.dp,
        small = 8.dp,
        medium = 12.dp,
        large = 16.dp,
        xLarge = 20.dp,
        xxLarge = 24.dp,
        xxxLarge = 32.dp,
        xxxxLarge = 40.dp,
    )
}
