/*
 * Default composable lambda returning a fixed 96 by 22 dp size, ignoring the theme.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal val DefaultAnimationContainerSize: @Composable () -> DpSize = {
    DpSize(96.dp, 22.dp)
}
