package ru.welnonix.common.ui.compose.theme.component.checkbox

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/**
 * Colours for the box border and fill by enabled and checked state, and the label style.
 */
interface CheckboxAppearance {
    val borderShape: @Composable (Boolean, Boolean) -> State<Color>

    val checkStyle: @Composable () -> TextStyle

    val labelStyle: @Composable (Boolean, Boolean) -> State<Color>
}
