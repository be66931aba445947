package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.foundation.shape.c_2
import androidx.compose.runtime.Composable
import ru.welnonix.common.ui.compose.theme.UiKitTheme

/**
 * Read from the theme, so every regular button shares one shape.
 */
internal val DefaultBackgroundShapeProvider: @Composable () -> c_2 = { UiKitTheme.shapes.regularButton }
