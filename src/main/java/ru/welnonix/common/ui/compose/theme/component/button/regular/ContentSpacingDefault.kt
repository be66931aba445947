/*
 * Default composable lambda returning the theme's medium spacing, read from UiKitTheme during
 * composition.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val ContentSpacingDefault: @Composable () -> Dp = {
    UiKitTheme.spacings.medium
}
