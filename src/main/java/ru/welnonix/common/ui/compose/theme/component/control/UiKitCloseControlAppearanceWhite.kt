/*
 * Follows the light variant's layout but draws from the theme's white: the cross is opaque white,
 * over white at alpha 0.4.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.welnonix.common.ui.compose.theme.UiKitTheme
import ru.welnonix.common.ui.R

data class UiKitCloseControlAppearanceWhite(
    private val iconRes: @Composable () -> Int = {
        R.drawable.btn_close_white
    },
    private val backgroundColor: @Composable () -> Color = {
        UiKitTheme.colors.white.copy(alpha = 0.4f)
    },
    private val crossColor: @Composable () -> Color = {
        UiKitTheme.colors.white
    },
) : ControlTheme {
    override val iconStyle: @Composable () -> Color = crossColor
    // The translucent white goes to labelStyle, while iconStyle above gets the opaque cross color.
    override val labelStyle: @Composable () -> Color = backgroundColor
}
