/*
 * Dark close-control appearance whose two color lambdas come from the theme-backed dark providers
 * unless they are overridden at construction.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class UiKitCloseControlAppearanceDark(
    private val iconRes: @Composable () -> Int = DarkIconResProvider,
    private val backgroundColor: @Composable () -> Color = DarkBackgroundColorProvider,
    private val crossColor: @Composable () -> Color = DarkCrossColorProvider
) : ControlTheme {
    /**
     * Returns the lambda itself rather than a Color, so the theme lookup waits until composition
     * invokes it.
     */
    override val iconStyle: @Composable () -> Color
        get() {
            return crossColor
        }

    override val labelStyle: @Composable () -> Color
        get() {
            return backgroundColor
        }
}
