/*
 * Small close-control size, defaulting to 24.dp through DefaultSmallControlSize; it is the
 * control's default size.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

data class UiKitCloseControlSizeSmall(
    private val controlSize: @Composable () -> Dp = DefaultSmallControlSize
) : CloseControlAppearance {
    /**
     * Exposes the lambda unevaluated; UiKitCloseControl invokes it to size the Image.
     */
    override val icon: @Composable () -> Dp
        get() {
            return controlSize
        }
}
