/*
 * Gives a border that draws nothing, with zero width and a transparent colour.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The pressed and enabled flags are accepted but not used, so every state gets the same invisible
 * border.
 */
internal val DefaultBorderStrokeProvider: @Composable (Boolean, Boolean) -> BorderStroke =
    { isPressed, isEnabled ->
        BorderStroke(
            width = 0.dp,
            color = Color.Transparent,
        )
    }
