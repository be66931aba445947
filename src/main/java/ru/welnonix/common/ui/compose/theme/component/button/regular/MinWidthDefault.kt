/*
 * Ignores the hasLongText flag and always returns Dp.Unspecified for every caller.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

internal val MinWidthDefault: @Composable (hasLongText: Boolean) -> Dp = {
    Dp.Unspecified
}
