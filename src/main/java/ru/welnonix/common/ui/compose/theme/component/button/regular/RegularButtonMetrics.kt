package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize

/**
 * Size-dependent measurements for a regular button: height, paddings and part styles.
 */
interface RegularButtonMetrics {
    val height: @Composable () -> Dp

    val iconStyle: @Composable () -> Dp

    val labelStyle: @Composable () -> TextStyle

    val loadingStyle: @Composable () -> DpSize

    val pressedStyle: @Composable () -> DpSize

    val paddingEnd: @Composable (Boolean) -> Dp

    val paddingStart: @Composable (Boolean, Boolean) -> Dp

    val paddingTop: @Composable (Boolean) -> Dp

    val paddingBottom: @Composable (Boolean) -> Dp
}
