/*
 * Fixed 32.dp default that UiKitCloseControlSizeBig exposes as icon, sizing the control.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal val DefaultBigControlSize: @Composable () -> Dp = { 32.dp }
