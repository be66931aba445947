package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Colours of a control: iconStyle for the cross, labelStyle for the background.
 */
interface ControlTheme {
    val iconStyle: @Composable () -> Color

    val labelStyle: @Composable () -> Color
}
