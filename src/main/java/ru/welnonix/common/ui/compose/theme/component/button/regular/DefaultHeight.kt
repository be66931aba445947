/*
 * Default composable lambda returning a fixed 62 dp height, ignoring the theme.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal val DefaultHeight: @Composable () -> Dp = {
    62.dp
}
