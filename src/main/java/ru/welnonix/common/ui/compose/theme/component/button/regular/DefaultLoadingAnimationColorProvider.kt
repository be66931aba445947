/*
 * Supplies the loading animation colour as the theme's onPrimary colour, matching the text and
 * icon tint.
 */
package ru.welnonix.common.ui.compose.theme.component.button.regular

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val DefaultLoadingAnimationColorProvider: @Composable () -> Color = { UiKitTheme.colors.onPrimary }
