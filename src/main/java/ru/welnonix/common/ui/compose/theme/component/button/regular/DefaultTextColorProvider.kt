/*
 * Supplies the button's text colour as the theme's onPrimary colour, read during composition.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val DefaultTextColorProvider: @Composable () -> Color = { UiKitTheme.colors.onPrimary }
