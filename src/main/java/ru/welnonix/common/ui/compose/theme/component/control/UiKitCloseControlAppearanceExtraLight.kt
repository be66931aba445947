/*
 * Extra-light close-control appearance whose two color lambdas come from the theme-backed
 * extra-light providers unless they are overridden at construction.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

data class UiKitCloseControlAppearanceExtraLight(
    private val iconRes: @Composable () -> Int = ExtraLightIconResProvider,
    private val backgroundColor: @Composable () -> Color = ExtraLightBackgroundColorProvider,
    private val crossColor: @Composable () -> Color = ExtraLightCrossColorProvider
) : ControlTheme {
    override val iconStyle: @Composable () -> Color
        get() {
            return crossColor
        }

    /**
     * The background lambda goes out as labelStyle, which UiKitCloseControl passes second to
     * CloseControlUiKitIcon.
     */
    override val labelStyle: @Composable () -> Color
        get() {
            return backgroundColor
        }
}
