/*
 * Provides the light close-control colors as composable lambdas. They read UiKitTheme.colors only
 * when invoked, so the colors follow the active theme during composition.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.R

data class UiKitCloseControlAppearanceLight(
    private val iconRes: @Composable () -> Int = {
        R.drawable.btn_close
    },
    private val backgroundColor: @Composable () -> Color = {
        UiKitTheme.colors.closeControlBackground
    },
    private val crossColor: @Composable () -> Color = {
        UiKitTheme.colors.closeControlCross
    },
) : ControlTheme {
    // The cross color goes to the icon slot of ControlTheme and the background color to the label
    // slot.
    override val iconStyle: @Composable () -> Color = crossColor
    override val labelStyle: @Composable () -> Color = backgroundColor
}
