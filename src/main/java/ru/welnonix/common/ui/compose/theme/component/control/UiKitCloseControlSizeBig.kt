/*
 * Big close-control size, defaulting to 32.dp through DefaultBigControlSize.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

data class UiKitCloseControlSizeBig(
    private val controlSize: @Composable () -> Dp = DefaultBigControlSize
) : CloseControlAppearance {
    /**
     * Exposes the lambda unevaluated; UiKitCloseControl invokes it to size the Image.
     */
    override val icon: @Composable () -> Dp
        get() {
            return controlSize
        }
}
