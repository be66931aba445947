/*
 * Ignores its isLongText flag and always returns the theme's xLarge spacing as padding.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val PaddingEndDefault: @Composable (isLongText: Boolean) -> Dp = {
    UiKitTheme.spacings.xLarge
}
