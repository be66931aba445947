/*
 * Supplies the regular button's shape directly from the current theme's shapes, read during
 * composition.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.ui.graphics.Shape
import androidx.compose.runtime.Composable
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val DefaultBackgroundShapeProvider: @Composable () -> Shape = { UiKitTheme.shapes.regularButton }
