/*
 * Fixed 24.dp default that UiKitCloseControlSizeSmall exposes as icon, sizing the control.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal val DefaultSmallControlSize: @Composable () -> Dp = { 24.dp }
