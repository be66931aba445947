/*
 * Default composable lambda returning a fixed square 24 by 24 dp size.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

internal val DefaultIconSize: @Composable () -> DpSize = {
    DpSize(24.dp, 24.dp)
}
