package ru.welnonix.common.ui.compose.theme.component.button.text

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Text colour by enabled and pressed state, and text style for a text button.
 */
interface TextButtonTheme {
    val color: @Composable (Boolean, Boolean) -> State<Color>

    val textStyle: @Composable () -> TextStyle
}
