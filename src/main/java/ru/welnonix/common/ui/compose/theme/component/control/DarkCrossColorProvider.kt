/*
 * Default cross color of UiKitCloseControlAppearanceDark; it reads the same closeCross theme color
 * as the extra-light provider.
 */
package ru.welnonix.common.ui.compose.theme.component.control

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import ru.welnonix.common.ui.compose.theme.UiKitTheme

internal val DarkCrossColorProvider: @Composable () -> Color = { UiKitTheme.colors.closeCross }
