/*
 * Supplies the icon tint as the theme's onPrimary colour, the same colour used for text.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val DefaultIconTintProvider: @Composable () -> Color = { UiKitTheme.colors.onPrimary }
