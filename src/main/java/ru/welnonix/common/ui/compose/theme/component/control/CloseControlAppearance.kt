package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

/**
 * A close-control size consists of a single icon size slot.
 */
interface CloseControlAppearance {
    val icon: @Composable () -> Dp
}
