/*
 * Chooses start padding from two theme spacings, depending on the text length and icon flags.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val DefaultPaddingStart: @Composable (isLongText: Boolean, isIcon: Boolean) -> Dp = { isLongText, isIcon ->
    when {
        // Only short text with an icon gets medium.
        isLongText || !isIcon -> UiKitTheme.spacings.xLarge
        else -> UiKitTheme.spacings.medium
    }
}
